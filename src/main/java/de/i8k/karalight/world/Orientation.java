package de.i8k.karalight.world;

/**
 * Orientierung des Bugs ("Nord" bis "Ost").
 *
 */
public enum Orientation {
	
	/**
	 * Declaration order matters: Bug turns by ordinal, so it must stay counter-clockwise.
	 */
	NORTH(90.,'N'), WEST(180.,'W'), SOUTH(270.,'S'), EAST(0.,'E');
	
	private final double rad;
	private final char representation;
	
	private Orientation(final double degree, char representation) {
		// Stored in radians for direct use with AffineTransform.
		this.rad = Math.toRadians(degree);
		this.representation = representation;
	}
		
	/**
	 * Rückgabe des korrespondierenden Winkels im Bogenmaß
	 */
	public double getRad() {
		return rad;
	}
	
	public char getRepresentation() {
		return representation;
	}
}
