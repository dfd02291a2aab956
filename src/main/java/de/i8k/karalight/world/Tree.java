/*
 * Blocking element at z-layer 50, shown as T in text.
 */
package de.i8k.karalight.world;

public class Tree extends AbstractElement{

	public Tree(int x, int y, World world) {
		super("tree.png", x, y, 50, world);
	}

	@Override
	public char asChar() {
		return 'T';
	}

	
}
