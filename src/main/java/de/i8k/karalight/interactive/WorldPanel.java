/*
 * Draws a World scaled to the panel. It picks the largest square cell that fits both dimensions,
 * centres the grid, fills the cells and adds grid lines when cells are big enough, then draws each
 * element's image in its cell. The world is fetched from the provider on every paint, so a restart
 * shows at the next repaint.
 */
package de.i8k.karalight.interactive;

import de.i8k.karalight.world.Element;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

public class WorldPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final Color WORLD_COLOR = new Color(180,230,180);
	private static final Color GRID_COLOR = Color.DARK_GRAY;
	WorldProvider provider;

	public WorldPanel(WorldProvider provider) {
		this.provider = provider;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2d = (Graphics2D) g;
		final Dimension size = getSize();
		// Subtracting 1 leaves room for the last grid line; for a 401x201 panel and a 10x5 world
		// both ratios give 40, and the offsets become 0.5.
		final double cellSize = Math.min((size.getWidth() - 1) / provider.getWorld().getWidth(),
				(size.getHeight() - 1) / provider.getWorld().getHeight());
		// Centers the grid.
		final double xOffset = (size.width - provider.getWorld().getWidth() * cellSize) / 2;
		final double yOffset = (size.height - provider.getWorld().getHeight() * cellSize) / 2;
		paintCells(g2d, cellSize, xOffset, yOffset);
		if (cellSize > 10) {
			paintGrid(g2d, cellSize, xOffset, yOffset);
		}
		// Sorting a copy leaves the world's own element list in its order; lower z-layers are
		// drawn first, so higher ones appear on top.
		List<Element> elements = new ArrayList<>(provider.getWorld().getElements());
		elements.sort(Comparator.comparing(Element::getZLayer));
		for (Element e : elements) {
			double x = xOffset + e.getX() * cellSize;
			double y = yOffset + e.getY() * cellSize;
			g.drawImage(e.getImage(), (int) x, (int) y, (int) cellSize, (int) cellSize, null);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		// Asks for 40 pixels per cell with a floor of 200 per side; a 3x2 world asks for 200x200,
		// and a 10x5 world asks for 400x200.
		return new Dimension(Math.max(200, provider.getWorld().getWidth()*40), Math.max(200, provider.getWorld().getHeight()*40));
	}

	private void paintGrid(Graphics2D g2d, final double cellSize, final double xOffset,
			final double yOffset) {
		g2d.setColor(GRID_COLOR);
		for (int i = 0; i <= provider.getWorld().getWidth(); i++) {
			g2d.drawLine((int) (xOffset + i * cellSize), (int) yOffset,
					(int) (xOffset + i * cellSize),
					(int) (yOffset + provider.getWorld().getHeight() * cellSize));
		}
		for (int i = 0; i <= provider.getWorld().getHeight(); i++) {
			g2d.drawLine((int) xOffset, (int) (yOffset + i * cellSize),
					(int) (xOffset + provider.getWorld().getWidth() * cellSize),
					(int) (yOffset + i * cellSize));
		}
	}

	private void paintCells(Graphics2D g2d, final double cellSize, final double xOffset,
			final double yOffset) {
		for (int col = 0; col < provider.getWorld().getWidth(); col++) {
			final double x = xOffset + col * cellSize;
			for (int row = 0; row < provider.getWorld().getHeight(); row++) {
				final double y = yOffset + row * cellSize;
				g2d.setColor(WORLD_COLOR);
				// Rounding the size up makes neighbouring cells overlap by under a pixel instead
				// of leaving gaps from truncated coordinates.
				g2d.fillRect((int) x, (int) y, (int) Math.ceil(cellSize), (int) Math.ceil(cellSize));
			}
		}
	}

}
