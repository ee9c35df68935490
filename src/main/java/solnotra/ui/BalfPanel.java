/*
 * Switches a panel's background between a brightened dark colour from the theme manager and the
 * background it had when created. Both constructors register the same listener, so the switch
 * works whichever one is used.
 */
package solnotra.ui;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A custom panel that supports theme changes (Dark Mode).
 */
public class BalfPanel extends JPanel {
	/**
	 * Captured during field initialisation, after JPanel's constructor runs, so it holds the
	 * default background, not any colour set later.
	 */
	Color orgBackground = getBackground();
	
	public BalfPanel() {
		BalfLafManager.getInstance().addListener(enabled -> {
			if (enabled) {
				enableDarkMode();
			}
			else {
				disableDarkMode();
			}
		});
	}
	
	public BalfPanel(LayoutManager lm) {
		super(lm);
		
		BalfLafManager.getInstance().addListener(enabled -> {
			if (enabled) {
				enableDarkMode();
			}
			else {
				disableDarkMode();
			}
		});
	}
	
	private void enableDarkMode(){
		this.setBackground(BalfLafManager.getInstance().getDarkColorBackground().brighter());
	}
	
	private void disableDarkMode(){
		this.setBackground(orgBackground);
	}
}
