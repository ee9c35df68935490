/*
 * Wraps a single view component in a standard JScrollPane and adds no scrolling behaviour of its
 * own.
 */
package solnotra.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane around one component, such as the search box's suggestion list.
 */
public class BalfScrollbar extends JScrollPane {
	
	/**
	 * @param view
	 * 		The component to scroll.
	 */
	public BalfScrollbar(Component view) {
		super(view);
	}
	
}
