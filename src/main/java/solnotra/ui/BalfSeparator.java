/*
 * Makes a vertical JSeparator whose preferred, minimum and maximum sizes all equal the given width
 * and height, so a layout that honours those sizes can neither stretch nor shrink it.
 */
package solnotra.ui;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * A vertical separator of a fixed size.
 */
public class BalfSeparator extends JSeparator {
	
	/**
	 * @param width
	 * 		The separator's width.
	 * @param height
	 * 		The separator's height.
	 */
	public BalfSeparator(int width, int height) {
		super(SwingConstants.VERTICAL);
		Dimension size = new Dimension(width, height);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
	}
	
}
