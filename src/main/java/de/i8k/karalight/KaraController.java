/*
 * Commands and sensor queries a Kara program can issue; Kara forwards each static call to one
 * implementation.
 */
package de.i8k.karalight;

public interface KaraController {

	void move();

	void turnRight();

	void turnLeft();

	void pickLeaf();

	void say(Object object);

	int askNumber(String string);

	void putLeaf();

	boolean isTreeLeft();

	boolean isTreeRight();

	boolean isMushroomInFront();

	boolean isTreeInFront();

	boolean isOnLeaf();

}
