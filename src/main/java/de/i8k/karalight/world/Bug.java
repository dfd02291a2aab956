/*
 * The bug the program steers. Movement and sensors work out the neighbouring cell with wrap-around
 * arithmetic and ask the world for the elements there, and actions that cannot be done throw
 * KaraException. Turning relies on the enum order NORTH, WEST, SOUTH, EAST, so adding 1 to the
 * ordinal turns left and adding 3 turns right.
 */
package de.i8k.karalight.world;

import java.util.List;

public class Bug extends AbstractElement {

	public Bug(World world, int x, int y, Orientation o) {
		super("kara.png", x, y, 100, world);
		setOrientation(o);
	}

	private int nextX(Orientation o, int steps) {
		int width = getWorld().getWidth();
		switch (o) {
		case EAST:
			return (getX() + steps) % width;
		case WEST:
			// Taking steps modulo width first keeps the sum non-negative. With width 5, x 0 and
			// one step west, (0 - 1 + 5) % 5 gives 4, the rightmost column.
			return (getX() - steps % width + width) % width;
		default:
			return getX();
		}
	}

	private int nextY(Orientation o, int steps) {
		int height = getWorld().getHeight();
		switch (o) {
		case SOUTH:
			return (getY() + steps) % height;
		case NORTH:
			return (getY() - steps % height + height) % height;
		default:
			return getY();
		}
	}
	
	public void move() {
		// Wenn der Bug vor sich einen Baum hat - direkt Exception.
		if (isTreeInFront())
			throw new KaraException("Kara kann nicht auf ein Feld mit einem Baum gehen!");
		// Wenn der Bug einen Mushroom vor sich hat - ihn ein Feld weiter schieben
		if (isMushroomInFront()) {
			// Only the first mushroom found on the cell ahead is pushed.
			Element e = getWorld().getElements(nextX(getOrientation(), 1), nextY(getOrientation(), 1), x -> x instanceof Mushroom)
					.get(0);
			if ( ! getWorld().getElements(nextX(getOrientation(), 2), nextY(getOrientation(), 2), 
					x -> x instanceof Mushroom || x instanceof Tree).isEmpty())
				throw new KaraException("Kara kann den Pilz nur auf Felder ohne Pilze und B\u00e4ume schieben!");
			// The mushroom goes two cells ahead in the same direction, wrapping like the bug, and
			// only then does the bug step onto the freed cell.
			e.setPos(nextX(getOrientation(), 2), nextY(getOrientation(), 2));
		}
		// Vorgang Bewegung
		setPos(nextX(getOrientation(), 1), nextY(getOrientation(), 1));
	}

	public void turnLeft() {
		setOrientation(Orientation.values()[(getOrientation().ordinal() + 1) % 4]);
	}

	public void turnRight() {
		// Adding 4 changes nothing modulo 4. NORTH (0) becomes EAST (3), and EAST becomes SOUTH
		// (2).
		setOrientation(Orientation.values()[(4 + getOrientation().ordinal() + 3) % 4]);
	}

	public boolean isOnLeaf() {
		return !getWorld().getElements(getX(), getY(), e -> e instanceof Clover).isEmpty();
	}

	public boolean isTreeInFront() {
		return !getWorld().getElements(nextX(getOrientation(), 1), nextY(getOrientation(), 1), e -> e instanceof Tree)
				.isEmpty();
	}

	public boolean isMushroomInFront() {
		return !getWorld()
				.getElements(nextX(getOrientation(), 1), nextY(getOrientation(), 1), e -> e instanceof Mushroom)
				.isEmpty();
	}

	public boolean isTreeRight() {
		Orientation right = Orientation.values()[(getOrientation().ordinal() + 3) % 4];
		return !getWorld().getElements(nextX(right, 1), nextY(right, 1), e -> e instanceof Tree).isEmpty();
	}

	public boolean isTreeLeft() {
		Orientation left = Orientation.values()[(getOrientation().ordinal() + 1) % 4];
		return !getWorld().getElements(nextX(left, 1), nextY(left, 1), e -> e instanceof Tree).isEmpty();
	}

	public void pickLeaf() {
		List<Element> clovers = getWorld().getElements(getX(), getY(), e -> e instanceof Clover);
		if (clovers.isEmpty())
			throw new KaraException("Kara kann hier kein Blatt aufheben!");
		// Removes every clover on the cell, not just one.
		clovers.forEach(getWorld()::remove);
	}

	public void putLeaf() {
		// The bug itself is counted, so a count of 1 means the cell holds only the bug. Any
		// clover, tree or mushroom there raises the exception.
		if (getWorld().countElements(getX(), getY()) > 1)
			throw new KaraException("Kara darf ein Blatt nur auf ein leeres Feld legen!");
		new Clover(getX(), getY(), getWorld());
	}
	
	public void say(Object s) {
		getWorld().addMessage(s.toString());
	}
	
	@Override
	public String toString() {
		return "Kara";
	}

	@Override
	public char asChar() {
		return '8';
	}
}
