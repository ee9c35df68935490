/*
 * Draws a menu bar with a vertical gradient and supplies menu, item, check item and separator
 * subclasses that paint their own backgrounds. Each nested component keeps a reference to its bar
 * and reads the bar's colour fields and darkMode flag at paint time, so any change on the bar
 * shows on the next repaint. A listener on the theme manager flips darkMode, which switches every
 * nested component to fixed dark colours. toJMenuBar rebuilds the structure as plain Swing
 * components, and attachTitleBar enables double-click maximising. The bar must be constructed
 * before its nested components, because their setup reads its foregroundColor.
 */
package solnotra.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A highly customized Menu Bar supporting Dark Mode and custom styling.
 */
public class BalfMenuBar extends JMenuBar {
	
	/**
	 * Top colour of the bar's gradient; backgroundColorAlt is the bottom colour.
	 */
	Color backgroundColor;
	Color backgroundColorAlt;
	Color foregroundColor;
	/**
	 * Fill colour for submenus, items and separators in light mode.
	 */
	Color menuColour;
	BalfSearchBox searchBox;
	/**
	 * Derived in the constructor from menuColour, never passed in directly.
	 */
	Color hoverColor;
	/**
	 * Stays null until attachTitleBar is called, and a double-click does nothing until then.
	 */
	private BalfTitleBar titleBar;
	
	static boolean isMac() {
		return System.getProperty("os.name").toLowerCase().contains("mac");
	}
	
	boolean isApple = false;
	/**
	 * Shared by every Menu and MenuItem: 6 px top and bottom and 7 px on the right; level-0 menus
	 * replace it.
	 */
	static EmptyBorder borderStyle = new EmptyBorder(6, 0, 6, 7);
	
	public BalfMenuBar(Color background, Color backgroundColorAlt, Color foreground, Color menuBackground) {
		// This is a global UIManager setting, so it affects popup menus created anywhere in the
		// application after this point.
		UIManager.put("PopupMenu.opacity", false);
		
		this.backgroundColor = background;
		this.backgroundColorAlt = backgroundColorAlt;
		this.foregroundColor = foreground;
		this.menuColour = menuBackground;
		
		// Two brighter steps usually lighten the colour, but white stays white. The fallback then
		// darkens twice, e.g. 255 becomes 178, then 124 per channel.
		this.hoverColor = menuBackground.brighter().brighter();
		if (hoverColor.equals(menuBackground)) {
			hoverColor = menuBackground.darker().darker();
		}
		
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Only clicks on the bar itself reach this listener; clicks on child menus go to
				// those components instead.
				if (e.getClickCount() == 2) {
					System.out.println("Yes");
					if (titleBar != null) {
						System.out.println("YesYes");
						titleBar.activateMaximise();
					}
				}
			}
		});
		
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		if (!isMac()) {
			this.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		}
		
		// Each theme change only flips the flag, and the repaint then redraws the gradient in the
		// new colours.
		BalfLafManager.getInstance().addListener(enabled -> {
			if (enabled) {
				enableDarkMode();
			}
			else {
				disableDarkMode();
			}
			repaint();
		});
	}
	
	// Helper to convert custom menu back to Swing menu
	private JMenu convertCustomMenuToJMenu(Menu customMenu) {
		JMenu jMenu = new JMenu(customMenu.getText());
		jMenu.setMnemonic(customMenu.getMnemonic());
		
		for (Component comp : customMenu.getMenuComponents()) {
			// CheckBoxMenuItem extends MenuItem, so it must be tested first; otherwise check items
			// would become plain JMenuItems and lose their state.
			if (comp instanceof Menu) {
				// Recursive conversion for submenus
				jMenu.add(convertCustomMenuToJMenu((Menu) comp));
			}
			else if (comp instanceof CheckBoxMenuItem) {
				CheckBoxMenuItem customCheck = (CheckBoxMenuItem) comp;
				// The selection is copied once from the custom field, so later toggles on either
				// copy do not affect the other.
				JCheckBoxMenuItem jCheck = new JCheckBoxMenuItem(customCheck.getText(), customCheck.isSelected());
				jCheck.setAccelerator(customCheck.getAccelerator());
				
				// The same listener objects are shared with the copy, but the events they receive
				// now come from the new item as their source.
				for (ActionListener al : customCheck.getActionListeners()) {
					jCheck.addActionListener(al);
				}
				jMenu.add(jCheck);
			}
			else if (comp instanceof MenuItem) {
				MenuItem customItem = (MenuItem) comp;
				JMenuItem jItem = new JMenuItem(customItem.getText());
				jItem.setAccelerator(customItem.getAccelerator());
				
				// Copy listeners
				for (ActionListener al : customItem.getActionListeners()) {
					jItem.addActionListener(al);
				}
				jMenu.add(jItem);
			}
			else if (comp instanceof Separator) {
				jMenu.addSeparator();
			}
		}
		return jMenu;
	}
	
	/**
	 * Converts this custom BalfMenuBar back into a standard JMenuBar.
	 *
	 * @return A standard JMenuBar.
	 */
	public JMenuBar toJMenuBar() {
		JMenuBar swingMenuBar = new JMenuBar();
		// Only top-level Menu instances are copied; the search box, glue, separators and plain
		// JMenus are left out.
		for (Component comp : this.getComponents()) {
			if (comp instanceof Menu) {
				swingMenuBar.add(convertCustomMenuToJMenu((Menu) comp));
			}
		}
		return swingMenuBar;
	}
	
	void attachTitleBar(BalfTitleBar titleBar) {
		this.titleBar = titleBar;
	}
	
	/**
	 * Adds a search box to the menu bar.
	 *
	 * @return The search box component.
	 */
	public BalfSearchBox addSearchBox() {
		// Glue takes up the free space in the bar's box layout, pushing the search box and its
		// separator to the right edge.
		this.add(Box.createHorizontalGlue());
		
		searchBox = new BalfSearchBox();
		add(searchBox);
		this.add(new BalfSeparator(10, 30));
		return searchBox;
	}
	
	/**
	 * Read directly by the nested classes during painting, so it must only change together with a
	 * repaint.
	 */
	boolean darkMode = false;
	
	private void enableDarkMode() {
		
		this.darkMode = true;
	}
	
	private void disableDarkMode() {
		this.darkMode = false;
	}
	
	/**
	 * Only a MenuItem's child components are recoloured; any other component is left for the
	 * caller to handle.
	 */
	private void recolourItemChildren(Component comp) {
		if (comp instanceof MenuItem) {
			MenuItem cmi = (MenuItem) comp;
			
			for (Component c : cmi.getComponents()) {
				c.setForeground(foregroundColor);
				c.repaint();
			}
		}
	}
	
	/**
	 * Sets the colors of the menu bar.
	 *
	 * @param backgroundColor
	 * 		The main background color.
	 * @param backgroundColorAlt
	 * 		The secondary background color.
	 * @param foreground
	 * 		The text color.
	 */
	public void setColours(Color backgroundColor, Color backgroundColorAlt, Color foreground) {
		this.backgroundColor = backgroundColor;
		this.backgroundColorAlt = backgroundColorAlt;
		this.foregroundColor = foreground;
		// Only the bar's direct children are visited, so items inside popups keep the foreground
		// they were given when they were added.
		for (Component c : this.getComponents()) {
			recolourItemChildren(c);
			c.setForeground(foreground);
			c.repaint();
		}
	}
	
	@Override
	public JMenu add(JMenu menu) {
		super.add(menu);
		menu.setForeground(foregroundColor);
		this.setForeground(foregroundColor);
		
		return menu;
	}
	
	/**
	 * Custom paint method to draw the gradient background.
	 *
	 * @param g
	 * 		The graphics context.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Create a vertical gradient (top to bottom)
		Color c1 = backgroundColor;
		Color c2 = backgroundColorAlt;
		if (darkMode) {
			c1 = BalfLafManager.getInstance().getDarkColorBackground();
			c2 = BalfLafManager.getInstance().getDarkColorBackground();
		}
		GradientPaint gp = new GradientPaint(
				0, 0, c1,
				0, getHeight(), c2);
		
		g2d.setPaint(gp);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		
		g2d.dispose();
	}
	
	/**
	 * Custom Menu component for the menu bar.
	 */
	public static class Menu extends JMenu {
		
		/**
		 * Level 0 is a menu sitting directly on the bar; higher levels are submenus inside popups
		 * and paint a filled background.
		 */
		int level = 0;
		boolean hovered = false;
		
		BalfMenuBar menuBar;
		
		/**
		 * menuBar must be non-null, because setup reads its fields immediately.
		 */
		public Menu(int level, BalfMenuBar menuBar) {
			setup(level, menuBar);
		}
		
		public Menu(String title, int level, BalfMenuBar menuBar) {
			super(title);
			setup(level, menuBar);
		}
		
		private void setup(int level, BalfMenuBar menuBar) {
			this.menuBar = menuBar;
			if (!isMac()) {
				this.setFont(new Font("Segoe UI", Font.PLAIN, 12));
			}
			
			this.level = level;
			this.getPopupMenu().setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
			
			this.setForeground(menuBar.foregroundColor);
			this.setOpaque(false);
			this.setBorder(BalfMenuBar.borderStyle);
			
			// Top-level menus get their own padding and no icon, while submenus get a 16 px empty
			// icon so their text lines up with items, which carry the same icon.
			if (level == 0) {
				this.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 6));
			}
			else {
				this.setIcon(new EmptyIcon());
			}
			
			mouseListener();
		}
		
		/**
		 * All three add overloads force white text, overwriting the foreground the item's own
		 * setup took from the bar.
		 */
		@Override
		public JMenuItem add(String text) {
			JMenuItem item = super.add(text);
			item.setForeground(Color.white);
			return item;
		}
		
		@Override
		public Component add(Component c) {
			Component component = super.add(c);
			component.setForeground(Color.white);
			return component;
		}
		
		@Override
		public JMenuItem add(JMenuItem m) {
			JMenuItem item = super.add(m);
			item.setForeground(Color.white);
			return item;
		}
		
		/**
		 * Pressing or clicking clears hover, so the open popup state, rather than the pointer,
		 * decides the highlight afterwards.
		 */
		void mouseListener() {
			this.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					hovered = true;
					repaint();
				}
				
				public void mouseExited(MouseEvent e) {
					hovered = false;
					repaint();
				}
				
				public void mousePressed(MouseEvent e) {
					hovered = false;
					repaint();
				}
				
				public void mouseClicked(MouseEvent e) {
					hovered = false;
					repaint();
				}
			});
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
			if (level > 0) {
				
				int width = getWidth();
				int height = getHeight();
				
				// The hover colour stays while the popup is open, so a submenu remains highlighted
				// after the pointer moves into its popup.
				if (!hovered && !this.isPopupMenuVisible()) {
					g2.setColor(menuBar.menuColour);
					
					if (menuBar.darkMode) {
						g2.setColor(new Color(20, 20, 20));
					}
				}
				else {
					g2.setColor(menuBar.hoverColor);
					if (menuBar.darkMode) {
						g2.setColor(BalfLafManager.getInstance().getDarkColorMenuHoverBackground());
					}
				}
				
				g2.fillRect(0, 0, width, height);
			}
			else {
				if (isPopupMenuVisible()) {
					// Top-level menus get an orange bottom line.
					g2.setColor(new Color(255, 128, 0));
					g2.drawLine(2, getHeight() - 2, getWidth() - 2, getHeight() - 2);
				}
			}
			// For submenus the fill above covers the text from the first super call, so painting
			// again puts the label back on top.
			super.paintComponent(g);
			g2.dispose();
		}
	}
	
	/**
	 * Custom MenuItem component.
	 */
	public static class MenuItem extends JMenuItem {
		
		boolean hovered = false;
		BalfMenuBar menuBar;
		
		public MenuItem(BalfMenuBar menuBar) {
			setup(menuBar);
		}
		
		public MenuItem(String text, BalfMenuBar menuBar) {
			super(text);
			setup(menuBar);
		}
		
		public MenuItem(String text, Icon icon, BalfMenuBar menuBar) {
			super(text, icon);
			setup(menuBar);
		}
		
		private void setup(BalfMenuBar menuBar) {
			this.menuBar = menuBar;
			this.setOpaque(false);
			this.setForeground(menuBar.foregroundColor);
			this.setBorder(BalfMenuBar.borderStyle);
			this.setIcon(new EmptyIcon());
			
			mouseListener();
			if (!isMac()) {
				this.setFont(new Font("Segoe UI", Font.PLAIN, 12));
			}
		}
		
		/**
		 * Same as the other constructors; the font is set again after setup, with the same result.
		 */
		public MenuItem(Action a, BalfMenuBar menuBar) {
			super(a);
			setup(menuBar);
			if (!isMac()) {
				this.setFont(new Font("Segoe UI", Font.PLAIN, 12));
			}
		}
		
		void mouseListener() {
			this.addMouseListener(new MouseAdapter() {
				public void mouseEntered(MouseEvent e) {
					hovered = true;
					repaint();
				}
				
				public void mouseExited(MouseEvent e) {
					hovered = false;
					repaint();
				}
				
				public void mousePressed(MouseEvent e) {
					hovered = false;
					repaint();
				}
				
				public void mouseClicked(MouseEvent e) {
					hovered = false;
					repaint();
				}
			});
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			// The background fill comes before super.paintComponent so the label is drawn over it;
			// the item is non-opaque, so Swing adds no fill of its own.
			Graphics2D g2 = (Graphics2D) g.create();
			
			if (hovered) {
				g2.setColor(menuBar.hoverColor);
				if (menuBar.darkMode) {
					g2.setColor(BalfLafManager.getInstance().getDarkColorMenuHoverBackground());
				}
			}
			else {
				g2.setColor(menuBar.menuColour);
				if (menuBar.darkMode) {
					g2.setColor(new Color(20, 20, 20));
				}
			}
			
			g2.fillRect(0, 0, getWidth(), getHeight());
			
			super.paintComponent(g);
			g2.dispose();
		}
	}
	
	/**
	 * Custom CheckBoxMenuItem component.
	 */
	public static class CheckBoxMenuItem extends MenuItem {
		/**
		 * Selection is kept in this field rather than in the button model, so only the mouse
		 * press handler below and setSelected change it.
		 */
		boolean selected = false;
		
		/**
		 * This override reads the field instead of the button model, and toJMenuBar copies its
		 * result.
		 */
		@Override
		public boolean isSelected() {
			return selected;
		}
		
		@Override
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
		public CheckBoxMenuItem(String text, BalfMenuBar menuBar) {
			super(text, menuBar);
			// This runs alongside the MenuItem hover listener, and each mouse press toggles the
			// selection exactly once.
			this.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					hovered = false;
					setSelected(!isSelected());
					repaint();
				}
			});
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			// Draw background and text via MenuItem
			super.paintComponent(g);
			if (isSelected()) {
				g2.setColor(getForeground());
				
				// For a 28 px tall item, y is 14, so the tick runs from (16,16) to (19,19) and
				// then up to (24,12).
				int x = 16;
				int y = getHeight()/2;
				
				// Draw nice anti-aliased tick mark
				g2.setStroke(new BasicStroke(2.0f)); // Thicker line
				
				// Draw the tick: (start) -> (middle) -> (end)
				g2.drawLine(x, y + 2, x + 3, y + 5);
				g2.drawLine(x + 3, y + 5, x + 8, y - 2);
			}
			
			g2.dispose();
		}
		
	}
	
	/**
	 * Icon placeholder helper.
	 */
	static class EmptyIcon implements Icon {
		/**
		 * Paints nothing and reports 16 × 16, reserving the icon column without showing anything.
		 */
		private final int size = 16;
		
		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
		
		}
		
		@Override
		public int getIconWidth() {
			return size;
		}
		
		@Override
		public int getIconHeight() {
			return size;
		}
	}
	
	/**
	 * Custom Separator line for menus.
	 */
	public static class Separator extends JSeparator {
		BalfMenuBar menuBar;
		
		public Separator(BalfMenuBar menuBar) {
			this.menuBar = menuBar;
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			
			// Fill the whole area with the menu background (hides the default panel color)
			g2.setColor(menuBar.menuColour);
			if (menuBar.darkMode) {
				g2.setColor(new Color(20, 20, 20));
			}
			g2.fillRect(0, 0, getWidth(), getHeight());
			
			// Darkening twice leaves black unchanged, so black falls back to brightening twice,
			// giving (4,4,4).
			g2.setColor(menuBar.foregroundColor.darker().darker());
			if (g2.getColor().equals(menuBar.foregroundColor)) {
				g2.setColor(menuBar.foregroundColor.brighter().brighter());
			}
			if (menuBar.darkMode) {
				g2.setColor(new Color(70, 70, 70));
			}
			// Draws a 1 px line just above the vertical centre, inset 10 px at each end.
			g2.fillRect(10, getHeight()/2 - 1, getWidth() - (10 + 10), 1);
			
			g2.dispose();
		}
		
		@Override
		public Dimension getPreferredSize() {
			// A fixed height of 6 keeps separators compact; the container sets the actual width.
			return new Dimension(1, 6);
		}
	}
	
}
