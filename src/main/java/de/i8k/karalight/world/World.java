/*
 * Holds the grid size, all elements and a message list for one level. The constructor reads a
 * level text from the classpath. If that fails for any reason, it falls back to a 3 by 3 world
 * with a north-facing bug in the middle and adds a message. Elements register themselves through
 * add, which keeps the list sorted by z-layer, so every query returns the lowest layer first.
 * getRepresentation turns the current state into a character grid with one character per cell.
 */
package de.i8k.karalight.world;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Welt (Belegung der Karabereiche mit Bäumen, Kleeblättern und Pilzen)
 * Kara wird ebenfalls hier verwaltet.
 */
public class World {

	private final List<Element> elements = new ArrayList<>();
	private String name = "Unnamed";
	private int width;
	private int height;
	private final List<String> messages = new ArrayList<>();

	public World(String filename) {
		try {
			read(filename);
		} catch (Exception e) {
			width = 3;
			height = 3;
			// Der Bug trägt sich im Konstruktor selbst in die Welt ein
			new Bug(this, 1, 1, Orientation.NORTH);
			addMessage("Kann nicht laden!" + filename);
			e.printStackTrace();
		}
	}

	private void read(String filename) throws IOException {
		URL resource = getClass().getClassLoader().getResource(filename);
		List<String> lines;
		try (InputStream in = resource.openStream()) {
			lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
		}
		name = lines.get(0);
		width = Integer.parseInt(lines.get(1));
		height = Integer.parseInt(lines.get(2));
		// Elemente einlesen
		int row = 0;
		for (int line = 3; line < lines.size(); line++) {
			int col = 0;
			for (char c : lines.get(line).toCharArray()) {
				switch (c) {
				case 'C':
					new Clover(col, row, this);
					break;
				case 'N':
					new Bug(this, col, row, Orientation.NORTH);
					break;
				case 'E':
					new Bug(this, col, row, Orientation.EAST);
					break;
				case 'S':
					new Bug(this, col, row, Orientation.SOUTH);
					break;
				case 'W':
					new Bug(this, col, row, Orientation.WEST);
					break;
				case 'T':
					new Tree(col, row, this);
					break;
				case 'X':
					// There is no break here, so 'X' continues into the 'M' case and the cell gets
					// a clover and a mushroom.
					new Clover(col, row, this);
				case 'M':
					new Mushroom(col, row, this);
					break;
				case 'n':
					// The lowercase letters place a bug standing on a clover, facing the matching
					// direction.
					new Clover(col, row, this);
					new Bug(this, col, row, Orientation.NORTH);
					break;
				case 's':
					new Clover(col, row, this);
					new Bug(this, col, row, Orientation.SOUTH);
					break;
				case 'e':
					new Clover(col, row, this);
					new Bug(this, col, row, Orientation.EAST);
					break;
				case 'w':
					new Clover(col, row, this);
					new Bug(this, col, row, Orientation.WEST);
					break;
				// Any other character, such as a space, leaves the cell empty but still advances
				// the column.
				default:
					break;
				}
				col++;
			}
			row++;
		}
	}

	public String getName() {
		return name;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public Collection<Element> getElements() {
		return elements;
	}

	public void add(Element e) {
		elements.add(e);
		// The sort is stable, so elements on the same layer keep their insertion order. Clovers
		// (20) come before trees and mushrooms (50), which come before the bug (100).
		elements.sort(Comparator.comparing(Element::getZLayer));
	}

	public long countElements(int x, int y) {
		// The bug on that cell is counted too.
		return elements.stream().filter(e -> e.getX() == x && e.getY() == y).count();
	}

	public List<Element> getElements(int x, int y, Predicate<Element> p) {
		return elements.stream().filter(e -> e.getX() == x && e.getY() == y && p.test(e)).toList();
	}

	public Bug getKara() {
		// Returns the first bug in the list. If there is no bug, next() throws
		// NoSuchElementException.
		return (Bug) elements.stream().filter(e -> e instanceof Bug).iterator().next();
	}

	public void addMessage(String s) {
		messages.add(s);
	}

	public List<String> deliverMessages() {
		// The list is copied and then cleared, so each message is delivered only once.
		List<String> result = new ArrayList<>(messages);
		messages.clear();
		return result;
	}

	public void remove(Element e) {
		elements.remove(e);
	}

	public String getRepresentation(RepresentationMode mode) {
		StringBuilder b = new StringBuilder();
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++)
				b.append(representation(col, row, mode));
			if (row < height - 1)
				b.append("\n");
		}
		return b.toString();
	}

	private char representation(int col, int row, RepresentationMode mode) {
		// Alle Elemente außer dem Bug
		List<Element> elements = getElements(col, row, e -> !(e instanceof Bug));
		// Bug
		Bug b = getKara();
		// Ist Bug hier?
		boolean karaIsHere = col == b.getX() && row == b.getY() && mode!=RepresentationMode.NONE;
		// Darstellung von Kara
		char karaRepr = b.getOrientation().getRepresentation();
		// In POSITION mode the bug shows as X whatever its direction. In NONE mode karaIsHere is
		// false, so the bug never shows.
		if (mode == RepresentationMode.POSITION)
			karaRepr = 'X';
		// A bug sharing its cell with other elements is lowercased, so a south-facing bug on a
		// clover prints s. Without the bug, the lowest-layer element shows, so a clover under a
		// mushroom prints C.
		if (elements.isEmpty())
			return karaIsHere ? karaRepr : ' ';
		else
			return karaIsHere ? Character.toLowerCase(karaRepr) : elements.get(0).asChar();
	}
}
