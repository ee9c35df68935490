/*
 * Paints a footer strip with a centred label, filling its own background instead of relying on
 * Swing's opaque fill. paintComponent chooses the fill colour from the darkMode flag: the
 * background field in light mode or the manager's dark background in dark mode. A listener
 * registered with the theme manager flips that flag and repaints on each theme change.
 */
package solnotra.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BalfFooter extends JPanel {
	JLabel label;
	Color background;
	boolean darkMode = false;
	
	public BalfFooter(String text, Color background, Color foreground) {
		// Padding of 5 px top and bottom and 10 px at the sides keeps the text away from the
		// strip's edges.
		setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		setLayout(new BorderLayout());
		setForeground(Color.lightGray);
		this.background = background;
		// Non-opaque, so super.paintComponent does not fill with getBackground; the fill in
		// paintComponent does that job instead.
		setOpaque(false);
		
		label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText(text);
		label.setForeground(foreground);
		add(label, BorderLayout.CENTER);
		
		// The flag set here is what paintComponent reads; the setBackground call is not used by
		// paintComponent, which fills from the field or the manager.
		BalfLafManager.getInstance().addListener(enabled -> {
			if (enabled) {
				enableDarkMode();
				BalfFooter.this.setBackground(BalfLafManager.getInstance().getDarkColorBackground());
			}
			else {
				disableDarkMode();
				BalfFooter.this.setForeground(foreground);
			}
			// Repainting immediately makes the new fill colour visible without waiting for another
			// paint event.
			repaint();
		});
	}
	
	/**
	 * Activates dark mode.
	 */
	private void enableDarkMode() {
		this.darkMode = true;
	}
	
	/**
	 * Disables dark mode.
	 */
	private void disableDarkMode() {
		this.darkMode = false;
	}
	
	/**
	 * Sets the footer text.
	 *
	 * @param text
	 * 		The text to set.
	 */
	public void setText(String text) {
		this.label.setText(text);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawing on a copy keeps the colour change out of the graphics used later for the label;
		// the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(background);
		if (darkMode) {
			g2.setColor(BalfLafManager.getInstance().getDarkColorBackground());
		}
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		g2.dispose();
	}
	
}
