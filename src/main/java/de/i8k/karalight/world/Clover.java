/*
 * Leaf element at z-layer 20, shown as C in text.
 */
package de.i8k.karalight.world;

public class Clover extends AbstractElement {

	public Clover(int x, int y, World world) {
		super("leaf.png", x, y, 20, world);
	}

	@Override
	public char asChar() {
		return 'C';
	}
	
}
