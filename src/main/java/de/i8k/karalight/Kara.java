/*
 * Static entry point for Kara programs. Every command and query forwards to one shared
 * KaraController, which is created on first use as a UiKaraController unless setController
 * supplied another one beforehand.
 */
package de.i8k.karalight;

import de.i8k.karalight.interactive.UiKaraController;

public class Kara {
	/**
	 * Shared by all static methods; it stays null until the first command or a setController call.
	 */
	private static KaraController controller = null;

	public static void move() {
		assertController();
		controller.move();
	}

	/**
	 * Lazily creates the interactive controller, so a program that never calls setController gets
	 * the Swing UI on its first command.
	 */
	private static void assertController() {
		if (controller == null) {
			controller = new UiKaraController();
		}
	}

	/**
	 * Replaces the controller for all later calls; passing null makes the next command fall back
	 * to a new UiKaraController.
	 */
	public static void setController(KaraController controller) {
		Kara.controller = controller;
	}

	public static void turnRight() {
		assertController();
		controller.turnRight();
	}

	public static void turnLeft() {
		assertController();
		controller.turnLeft();
	}

	public static void pickLeaf() {
		assertController();
		controller.pickLeaf();
	}

	public static void putLeaf() {
		assertController();
		controller.putLeaf();
	}

	public static boolean isMushroomInFront() {
		assertController();
		return controller.isMushroomInFront();
	}

	public static boolean isTreeInFront() {
		assertController();
		return controller.isTreeInFront();
	}

	public static boolean isTreeLeft() {
		assertController();
		return controller.isTreeLeft();
	}

	public static boolean isTreeRight() {
		assertController();
		return controller.isTreeRight();
	}

	public static boolean isOnLeaf() {
		assertController();
		return controller.isOnLeaf();
	}

	public static void say(Object object) {
		assertController();
		controller.say(object);
	}

	public static int askNumber(String string) {
		assertController();
		return controller.askNumber(string);
	}
}
