/*
 * Sizes a component, paints it once into an ARGB image, and lets tests read pixels back as Colors
 * with their alpha kept.
 */
package solnotra.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Paints a component at a given size into a transparent image, for tests that read its pixels.
 */
final class Painting {
	
	private final BufferedImage image;
	
	Painting(JComponent component, int width, int height) {
		// The size has to be set before painting, because paint draws at the component's current
		// bounds.
		component.setSize(width, height);
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		component.paint(g);
		g.dispose();
	}
	
	Color at(int x, int y) {
		// The true flag keeps the alpha byte, so pixels that were never painted read back with
		// alpha 0.
		return new Color(image.getRGB(x, y), true);
	}
	
}
