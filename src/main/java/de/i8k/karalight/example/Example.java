package de.i8k.karalight.example;

import de.i8k.karalight.Kara;

/**
 * Example learner program for the mission in Example.mission: Kara walks the number of steps asked
 * for, swapping leaves on the way and turning aside at trees.
 */
public class Example {

	public static void main(String[] args) {
		int steps = Kara.askNumber("Wie viele Schritte soll Kara gehen?");
		for (int i = 0; i < steps; i++) {
			if (Kara.isOnLeaf()) {
				Kara.pickLeaf();
			} else {
				Kara.putLeaf();
			}
			if (Kara.isTreeInFront()) {
				if (Kara.isTreeRight()) {
					Kara.turnLeft();
				} else {
					Kara.turnRight();
				}
			}
			// Checked again after the turn, because the new direction can face a tree as well, and
			// moving onto a tree fails.
			if (!Kara.isTreeInFront()) {
				Kara.move();
			}
		}
		Kara.say("Kara ist " + steps + " Schritte gegangen.");
	}
}
