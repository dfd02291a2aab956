/*
 * Exercises Kara's commands and sensors on rules.world, whose initial text form is START.
 * assertFailsUnchanged checks both the exception message and that a refused command leaves the
 * world exactly as it was.
 */
package de.i8k.karalight.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class BugTest {

	/**
	 * Four rows of four fields, read top row first; Kara begins on a leaf.
	 */
	private static final String START = " T  \nTnMM\n M  \n    ";
	/**
	 * JUnit creates a new test instance for each method, so each test reloads the world from its
	 * file.
	 */
	private final World world = new World("rules.world");
	private final Bug kara = world.getKara();

	private void assertFailsUnchanged(Executable command, String message) {
		String before = world.getRepresentation(RepresentationMode.ORIENTATION);
		assertEquals(message, assertThrows(KaraException.class, command).getMessage());
		assertEquals(before, world.getRepresentation(RepresentationMode.ORIENTATION));
	}

	@Test
	void sensorsFollowTheTurns() {
		assertTrue(kara.isTreeInFront());
		assertTrue(kara.isTreeLeft());
		assertFalse(kara.isTreeRight());
		assertFalse(kara.isMushroomInFront());
		// Turning right from the start faces EAST, so front, left and right are read again
		// relative to the new heading.
		kara.turnRight();
		assertEquals(Orientation.EAST, kara.getOrientation());
		assertFalse(kara.isTreeInFront());
		assertTrue(kara.isMushroomInFront());
		assertTrue(kara.isTreeLeft());
		kara.turnLeft();
		kara.turnLeft();
		assertEquals(Orientation.WEST, kara.getOrientation());
		assertTrue(kara.isTreeInFront());
		assertTrue(kara.isTreeRight());
	}

	@Test
	void treeInFrontStopsKara() {
		assertFailsUnchanged(kara::move, "Kara kann nicht auf ein Feld mit einem Baum gehen!");
		assertEquals(START, world.getRepresentation(RepresentationMode.ORIENTATION));
	}

	@Test
	void mushroomIsPushedUnlessAMushroomOrTreeStandsBehindAndTheWorldWraps() {
		String blocked = "Kara kann den Pilz nur auf Felder ohne Pilze und B\u00e4ume schieben!";
		kara.turnRight();
		// Facing east, the mushroom in front has a second mushroom behind it.
		assertFailsUnchanged(kara::move, blocked);
		kara.turnRight();
		kara.move();
		assertEquals(" T  \nTCMM\n S  \n M  ", world.getRepresentation(RepresentationMode.ORIENTATION));
		// Behind the mushroom at the bottom edge stands the tree of the top row.
		assertFailsUnchanged(kara::move, blocked);
		// From the third row facing east, the three moves end in column 0: the third move leaves
		// the right edge and wraps around.
		kara.turnLeft();
		kara.move();
		kara.move();
		kara.move();
		assertEquals(" T  \nTCMM\nE   \n M  ", world.getRepresentation(RepresentationMode.ORIENTATION));
	}

	@Test
	void leavesArePickedOnlyWhereOneLiesAndPutOnlyOnEmptyFields() {
		assertFailsUnchanged(kara::putLeaf, "Kara darf ein Blatt nur auf ein leeres Feld legen!");
		kara.pickLeaf();
		assertFalse(kara.isOnLeaf());
		assertFailsUnchanged(kara::pickLeaf, "Kara kann hier kein Blatt aufheben!");
		kara.putLeaf();
		assertTrue(kara.isOnLeaf());
	}
}
