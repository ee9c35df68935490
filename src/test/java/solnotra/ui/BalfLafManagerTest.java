/*
 * Checks how components switch to dark mode through the shared BalfLafManager, by reading
 * foreground colours and pixels sampled with Painting. The manager is a single instance for the
 * whole test run, so each test ends by switching dark mode off again.
 */
package solnotra.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(OnEdt.class)
class BalfLafManagerTest {
	
	static final Color LIGHT = new Color(250, 250, 250);
	static final Color MENU = new Color(45, 45, 50);
	/**
	 * DARK_MENU is the colour the dark menu entries are expected to paint, and none of the
	 * manager's getters returns it.
	 */
	static final Color DARK_MENU = new Color(20, 20, 20);
	
	BalfLafManager manager = BalfLafManager.getInstance();
	
	/**
	 * Without this reset, a failed assertion would leave dark mode on, and every component built
	 * later in the run would start dark through addListener.
	 */
	@AfterEach
	void lightAgain() {
		manager.setDarkMode(false);
	}
	
	@Test
	void switchesEveryComponentToDarkAndBack() {
		BalfRoundedButton button = new BalfRoundedButton("OK");
		BalfMenuBar bar = new BalfMenuBar(LIGHT, LIGHT, Color.BLACK, MENU);
		BalfMenuBar.Menu menu = new BalfMenuBar.Menu("File", 0, bar);
		BalfMenuBar.Menu submenu = new BalfMenuBar.Menu("More", 1, bar);
		BalfMenuBar.MenuItem item = new BalfMenuBar.MenuItem("Open", bar);
		BalfMenuBar.Separator separator = new BalfMenuBar.Separator(bar);
		menu.add(submenu);
		menu.add(item);
		menu.add(separator);
		bar.add(menu);
		BalfSearchBox search = bar.addSearchBox();
		
		manager.setDarkMode(true);
		assertEquals(manager.getDarkColorForeground(), button.getForeground());
		// Each Painting sets the component's size itself, so nothing has to be laid out in a frame
		// before its pixels are read.
		assertEquals(manager.getDarkColorComponentBackground(), new Painting(button, 100, 40).at(10, 20));
		assertEquals(manager.getDarkColorBackground(), new Painting(bar, 300, 30).at(250, 2));
		assertEquals(DARK_MENU, new Painting(submenu, 100, 20).at(95, 2));
		assertEquals(DARK_MENU, new Painting(item, 100, 20).at(95, 2));
		assertEquals(DARK_MENU, new Painting(separator, 100, 6).at(2, 1));
		assertEquals(Color.WHITE, search.getForeground());
		assertEquals(manager.getDarkColorInputBackground(), new Painting(search, 190, 35).at(180, 17));
		assertEquals(new Color(40, 40, 40), new Painting(search.suggestionList, 100, 40).at(50, 20));
		// A button made while dark mode is on starts dark, because addListener replays the on
		// state to it straight away.
		assertEquals(manager.getDarkColorForeground(), new BalfRoundedButton("Made while dark").getForeground());
		
		// Switching back must restore each component's own light colours rather than one shared
		// default: the bar returns to LIGHT and the item returns to MENU.
		manager.setDarkMode(false);
		assertEquals(Color.BLACK, button.getForeground());
		assertEquals(Color.WHITE, new Painting(button, 100, 40).at(10, 20));
		assertEquals(LIGHT, new Painting(bar, 300, 30).at(250, 2));
		assertEquals(MENU, new Painting(item, 100, 20).at(95, 2));
		assertEquals(Color.BLACK, search.getForeground());
		assertEquals(Color.WHITE, new Painting(search.suggestionList, 100, 40).at(50, 20));
	}
	
	@Test
	void footerCentresItsTextAndFillsWithItsOwnOrTheDarkColour() {
		Color background = new Color(235, 235, 240);
		BalfFooter footer = new BalfFooter("Ready", background, Color.DARK_GRAY);
		// label is read directly, so this test has to stay in the same package as BalfFooter.
		assertEquals(SwingConstants.CENTER, footer.label.getHorizontalAlignment());
		footer.setText("Saved");
		assertEquals("Saved", footer.label.getText());
		assertEquals(background, new Painting(footer, 200, 30).at(2, 2));
		
		manager.setDarkMode(true);
		assertEquals(manager.getDarkColorBackground(), new Painting(footer, 200, 30).at(2, 2));
		manager.setDarkMode(false);
		assertEquals(background, new Painting(footer, 200, 30).at(2, 2));
	}
	
	@Test
	void panelTakesTheDarkBackgroundAndItsOwnBack() {
		BalfPanel panel = new BalfPanel();
		Color own = panel.getBackground();
		manager.setDarkMode(true);
		// In dark mode the panel's background is one brighter() step above the manager's dark
		// background, and the panel's own colour comes back when dark mode is switched off.
		assertEquals(manager.getDarkColorBackground().brighter(), panel.getBackground());
		manager.setDarkMode(false);
		assertEquals(own, panel.getBackground());
	}
	
}
