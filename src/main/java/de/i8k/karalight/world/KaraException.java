package de.i8k.karalight.world;

/**
 * Wird geworfen, wenn Kara eine Aktion nicht ausführen kann.
 *
 */
public class KaraException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Message is shown to the learner, so it is written in German.
	 */
	public KaraException(String string) {
		super(string);
	}

}
