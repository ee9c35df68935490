/*
 * Shows the frame's title centred in a BorderLayout panel and keeps a maximise toggle for that
 * frame. The constructor hands the title bar to the menu bar, and a double-click on the menu bar
 * calls activateMaximise. The first call saves the frame's bounds and fills the screen's usable
 * area, and the next call puts back the saved bounds.
 */
package solnotra.ui;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A title bar showing its frame's title, which maximises the frame when its BalfMenuBar is
 * double-clicked.
 */
public class BalfTitleBar extends BalfPanel {
	private final JFrame frame;
	/**
	 * The frame's bounds before it was maximised, or null while it is not maximised.
	 */
	private Rectangle restoreBounds;
	
	/**
	 * Builds the title bar and attaches it to the menu bar.
	 *
	 * @param frame
	 * 		The frame whose title is shown and which is maximised.
	 * @param menuBar
	 * 		The menu bar whose double-click maximises the frame.
	 */
	public BalfTitleBar(JFrame frame, BalfMenuBar menuBar) {
		super(new BorderLayout());
		this.frame = frame;
		// The title is read only once, here, so a later change to the frame's title does not show
		// in this label.
		add(new JLabel(frame.getTitle(), SwingConstants.CENTER), BorderLayout.CENTER);
		menuBar.attachTitleBar(this);
	}
	
	/**
	 * Defers to the platform check in BalfMenuBar.
	 */
	static boolean isMac() {
		return BalfMenuBar.isMac();
	}
	
	/**
	 * Maximises the frame to the screen's window bounds, or restores its earlier bounds when it is
	 * maximised already.
	 */
	public void activateMaximise() {
		if (restoreBounds == null) {
			restoreBounds = frame.getBounds();
			frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		}
		else {
			frame.setBounds(restoreBounds);
			restoreBounds = null;
		}
	}
	
}
