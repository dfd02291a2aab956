/*
 * Contract for grid elements: position, drawing layer, image and a one-character text form.
 */
package de.i8k.karalight.world;

import java.awt.Image;

public interface Element {

	int getX();
	int getY();
	int getZLayer();
	void setPos(int x, int y);
	Image getImage();

	/**
	 * ASCII-Darstellung des Elements
	 */
	char asChar();
	
}
