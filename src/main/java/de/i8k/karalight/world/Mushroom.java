/*
 * Pushable element at z-layer 50, shown as M in text.
 */
package de.i8k.karalight.world;

public class Mushroom extends AbstractElement {

	public Mushroom(int x, int y, World world) {
		super("mushroom.png", x, y, 50, world);
	}

	@Override
	public char asChar() {
		return 'M';
	}
}
