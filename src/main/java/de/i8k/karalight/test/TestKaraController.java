/*
 * Runs the world's bug without a user interface, for tests. Each KaraController call first counts
 * one step and then passes the call to the world's bug. Numbers the program asks for come from a
 * queue that has to be filled with prepareInput beforehand.
 */
package de.i8k.karalight.test;

import de.i8k.karalight.KaraController;
import de.i8k.karalight.world.World;

import java.util.ArrayList;
import java.util.List;

public class TestKaraController implements KaraController {
	World world;
	private int countSteps = 0;
	/**
	 * Bricht nach zu vielen Schritten ab (Schutz vor Endlosschleifen).
	 */
	private void assertSteps() {
		// Every command and every sensor query counts, so a loop that only polls isTreeInFront
		// still reaches the limit.
		countSteps++;
		if(countSteps>100000) 
			throw new RuntimeException("\u00dcber 10000 Schritte - Sie sind wahrscheinlich in einer Endlosschleife!"); 
	}

	public TestKaraController(World world) {
		this.world = world;
	}

	private List<String> inputs = new ArrayList<>();
	
	public void prepareInput(String s) {
		inputs.add(s);
	}
	
	@Override
	public void move() {
		assertSteps();
		world.getKara().move();
	}

	@Override
	public void turnRight() {
		assertSteps();
		world.getKara().turnRight();
	}

	@Override
	public void turnLeft() {
		assertSteps();
		world.getKara().turnLeft();
	}

	@Override
	public void pickLeaf() {
		assertSteps();
		world.getKara().pickLeaf();
	}

	@Override
	public void say(Object object) {
		assertSteps();
		world.getKara().say(object.toString());
	}

	@Override
	public int askNumber(String string) {
		assertSteps();
		// Inputs are taken in the order they were prepared, and the prompt text is ignored. An
		// empty queue throws IndexOutOfBoundsException, and a non-numeric entry throws
		// NumberFormatException.
		return Integer.parseInt(inputs.remove(0));
	}

	@Override
	public void putLeaf() {
		assertSteps();
		world.getKara().putLeaf();
	}

	@Override
	public boolean isTreeLeft() {
		assertSteps();
		return world.getKara().isTreeLeft();
	}

	@Override
	public boolean isTreeRight() {
		assertSteps();
		return world.getKara().isTreeRight();
	}

	@Override
	public boolean isMushroomInFront() {
		assertSteps();
		return world.getKara().isMushroomInFront();
	}
	
	@Override
	public boolean isTreeInFront() {
		assertSteps();
		return world.getKara().isTreeInFront();
	}

	@Override
	public boolean isOnLeaf() {
		assertSteps();
		return world.getKara().isOnLeaf();
	}

}
