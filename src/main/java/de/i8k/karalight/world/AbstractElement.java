/*
 * Base for everything placed on the grid. The constructor loads the picture from the classpath,
 * registers the element with its world, and then sets position and z-layer. getImage uses the
 * stored orientation to rotate the picture each time it is called.
 */
package de.i8k.karalight.world;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public abstract class AbstractElement implements Element{
	/**
	 * z-Ebene, im Default ist das "0"
	 */
	private int zLayer = 0;

	/**
	 * Default-Orientierung ist für alle Elemente "Ost".
	 */
	private Orientation orientation = Orientation.EAST;

	/**
	 * X-Position
	 */
	private int x;

	/**
	 * Y-Position
	 */
	private int y;

	/**
	 * Zugehöriges Bild
	 */
	private BufferedImage image;
	
	private World world;

	@Override
	public int getZLayer() {
		return zLayer;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}
	
	public World getWorld() {
		return world;
	}

	public Orientation getOrientation() {
		return orientation;
	}
	
	public AbstractElement(String filename, int x, int y, int zLayer, World world) {
		ClassLoader classLoader = Bug.class.getClassLoader();
		URL resource = classLoader.getResource(filename);
		try {
			image = ImageIO.read(resource);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.world = world;
		this.zLayer = zLayer;
		// Registration comes before setPos, so the element is already in the world's z-sorted
		// list, still at 0,0, until the next line runs.
		world.add(this);
		setPos(x,y);	
	}

	@Override
	public void setPos(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public Image getImage() {
		// Rotates by the negative angle about the image centre. EAST at 0 degrees leaves the
		// picture as it is, and NORTH at 90 degrees turns it a quarter counter-clockwise on
		// screen. Every call builds a new image.
		AffineTransform tx = AffineTransform.getRotateInstance(-orientation.getRad(), image.getWidth()/2   , image.getHeight()/2);		  
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		return op.filter(image, null);
	}

	protected void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
	

}
