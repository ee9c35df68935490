/*
 * Starts a demo window on the Swing event thread by building a BalfMenuBar with File, View and
 * Help menus and a search box, a centre panel with one rounded button, a title bar tied to the
 * menu bar, and a footer. Every action reports itself by rewriting the footer text, so the footer
 * is the one piece of state that all the listeners share. The View menu's check box flips dark
 * mode through the shared BalfLafManager and then recolours the menu bar's text to match.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import solnotra.ui.BalfAboutDialog;
import solnotra.ui.BalfFooter;
import solnotra.ui.BalfLafManager;
import solnotra.ui.BalfMenuBar;
import solnotra.ui.BalfPanel;
import solnotra.ui.BalfRoundedButton;
import solnotra.ui.BalfSearchBox;
import solnotra.ui.BalfTitleBar;

/**
 * Builds a frame from the library's classes: menus, a search box, a panel with a button, a footer,
 * the About window and dark mode.
 */
public class BalfExample {
	
	public static void main(String[] args) {
		// All building happens inside invokeLater because Swing components must be created and
		// changed on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("BalfLaf example");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			
			// top and bottom are kept in variables because the dark-mode listener passes them to
			// setColours again and changes only the text colour.
			Color top = new Color(250, 250, 250);
			Color bottom = new Color(215, 220, 230);
			BalfMenuBar menuBar = new BalfMenuBar(top, bottom, Color.BLACK, new Color(45, 45, 50));
			// The footer is made before any menu item because their listeners capture it, and its
			// first text points at the suggestions added to the search box below.
			BalfFooter footer = new BalfFooter("Type \"col\" in the search box", new Color(235, 235, 240), Color.GRAY);
			
			BalfMenuBar.Menu file = new BalfMenuBar.Menu("File", 0, menuBar);
			file.setMnemonic(KeyEvent.VK_F);
			BalfMenuBar.MenuItem open = new BalfMenuBar.MenuItem("Open", menuBar);
			open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
			open.addActionListener(e -> footer.setText("Open chosen"));
			file.add(open);
			file.add(new BalfMenuBar.Separator(menuBar));
			BalfMenuBar.MenuItem exit = new BalfMenuBar.MenuItem("Exit", menuBar);
			exit.addActionListener(e -> System.exit(0));
			file.add(exit);
			menuBar.add(file);
			
			BalfMenuBar.Menu view = new BalfMenuBar.Menu("View", 0, menuBar);
			BalfMenuBar.CheckBoxMenuItem dark = new BalfMenuBar.CheckBoxMenuItem("Dark mode", menuBar);
			// The listener reads dark.isSelected() after the click has already toggled it, so
			// selected means dark mode is on and the menu text is white.
			dark.addActionListener(e -> {
				BalfLafManager.getInstance().setDarkMode(dark.isSelected());
				Color text = dark.isSelected() ? Color.WHITE : Color.BLACK;
				menuBar.setColours(top, bottom, text);
			});
			view.add(dark);
			menuBar.add(view);
			
			BalfMenuBar.Menu help = new BalfMenuBar.Menu("Help", 0, menuBar);
			BalfMenuBar.MenuItem about = new BalfMenuBar.MenuItem("About", menuBar);
			// Each choice of About builds a new dialog and a new Website button, and that button's
			// listener only rewrites the footer.
			about.addActionListener(e -> {
				BalfRoundedButton site = new BalfRoundedButton("Website");
				site.addActionListener(a -> footer.setText("Website chosen"));
				BalfAboutDialog dialog = new BalfAboutDialog("BalfExample", "A small window built from BalfLaf.", site);
				dialog.setLocationRelativeTo(frame);
				dialog.setVisible(true);
			});
			help.add(about);
			menuBar.add(help);
			
			// Typing text such as col lists the matching suggestions, and choosing one passes its
			// display text, for example Colours, to the listener that shows it in the footer.
			BalfSearchBox search = menuBar.addSearchBox();
			search.addSuggestion(new BalfSearchBox.SearchSuggestion("colours", "Colours"));
			search.addSuggestion(new BalfSearchBox.SearchSuggestion("columns", "Columns"));
			search.addSuggestion(new BalfSearchBox.SearchSuggestion("dark mode", "Dark mode"));
			search.addListener(text -> footer.setText("Chosen: " + text));
			frame.setJMenuBar(menuBar);
			
			BalfPanel panel = new BalfPanel();
			BalfRoundedButton button = new BalfRoundedButton("Hello");
			button.addActionListener(e -> footer.setText("Hello clicked"));
			panel.add(button);
			
			// The title bar registers itself with the menu bar in its constructor, so
			// double-clicking the menu bar maximises this frame.
			frame.add(new BalfTitleBar(frame, menuBar), BorderLayout.NORTH);
			frame.add(panel, BorderLayout.CENTER);
			frame.add(footer, BorderLayout.SOUTH);
			// The size is set before setLocationRelativeTo(null), so the window is centred on the
			// screen at its final size.
			frame.setSize(640, 400);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
	
}
