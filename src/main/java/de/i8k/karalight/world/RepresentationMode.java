/*
 * How getRepresentation shows the bug: not at all, as X, or by its direction letter.
 */
package de.i8k.karalight.world;

public enum RepresentationMode {
	NONE,
	POSITION,
	ORIENTATION
}
