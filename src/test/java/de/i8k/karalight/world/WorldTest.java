/*
 * Checks World's text form in its three representation modes and the fallback when a world file
 * cannot be read.
 */
package de.i8k.karalight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class WorldTest {

	@Test
	void rowLettersAndTheTextFormInEachMode() {
		World world = new World("letters.world");
		assertEquals("Buchstaben", world.getName());
		// 'X' is a clover under a mushroom; the clover's lower layer comes first, whatever is read
		// after it.
		assertEquals("CTMCC", world.getRepresentation(RepresentationMode.NONE));
		assertEquals("CTMxC", world.getRepresentation(RepresentationMode.POSITION));
		assertEquals("CTMwC", world.getRepresentation(RepresentationMode.ORIENTATION));
	}

	@Test
	void unreadableFileGivesTheSmallWorldWithAMessageDeliveredOnce() {
		World world = new World("missing.world");
		// A missing file yields a three-by-three world with Kara in the middle, shown as N, plus
		// one queued message.
		assertEquals("   \n N \n   ", world.getRepresentation(RepresentationMode.ORIENTATION));
		assertEquals(List.of("Kann nicht laden!missing.world"), world.deliverMessages());
		// deliverMessages empties the queue, so a second call returns nothing.
		assertEquals(List.of(), world.deliverMessages());
	}
}
