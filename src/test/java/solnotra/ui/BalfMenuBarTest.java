/*
 * Exercises BalfMenuBar and its nested menu types: actions and check ticks driven by synthetic
 * mouse events, hover colouring, the vertical gradient and recolouring, conversion to a plain
 * JMenuBar, and maximising through a title bar. Each test gets a fresh bar from the field
 * initialiser, with a gradient from TOP to BOTTOM, black text and MENU as the menu background.
 */
package solnotra.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(OnEdt.class)
class BalfMenuBarTest {
	
	static final Color TOP = new Color(250, 250, 250);
	static final Color BOTTOM = new Color(200, 210, 230);
	static final Color MENU = new Color(45, 45, 50);
	
	BalfMenuBar bar = new BalfMenuBar(TOP, BOTTOM, Color.BLACK, MENU);
	
	@Test
	void menusRunActionsToggleTicksAndPaintTheGradient() {
		BalfMenuBar.Menu file = new BalfMenuBar.Menu("File", 0, bar);
		BalfMenuBar.Menu more = new BalfMenuBar.Menu("More", 1, bar);
		BalfMenuBar.MenuItem open = new BalfMenuBar.MenuItem("Open", bar);
		BalfMenuBar.CheckBoxMenuItem check = new BalfMenuBar.CheckBoxMenuItem("Wrap", bar);
		AtomicInteger opened = new AtomicInteger();
		open.addActionListener(e -> opened.incrementAndGet());
		file.add(open);
		file.add(more);
		more.add(check);
		bar.add(file);
		
		open.doClick();
		assertEquals(1, opened.get());
		
		// The pixel at (17, 18) shows MENU while the item is unticked and turns bright, with red
		// above 200, once it is ticked.
		assertEquals(MENU, new Painting(check, 120, 30).at(17, 18));
		// All three events are sent, in the order a real click would produce them, and afterwards
		// the item must be selected.
		check.dispatchEvent(new MouseEvent(check, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		check.dispatchEvent(new MouseEvent(check, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
		check.dispatchEvent(new MouseEvent(check, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertTrue(check.isSelected());
		assertTrue(new Painting(check, 120, 30).at(17, 18).getRed() > 200);
		
		assertEquals(MENU, new Painting(more, 100, 20).at(95, 2));
		// A MOUSE_ENTERED event on its own is enough to switch the submenu's fill to
		// bar.hoverColor.
		more.dispatchEvent(new MouseEvent(more, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
		assertEquals(bar.hoverColor, new Painting(more, 100, 20).at(95, 2));
		
		Painting gradient = new Painting(bar, 300, 30);
		// The gradient runs from top to bottom: row 0 is exactly TOP, and row 29 is close to
		// BOTTOM (200, 210, 230), with blue above 220 and red below 210.
		assertEquals(TOP, gradient.at(250, 0));
		assertTrue(gradient.at(250, 29).getBlue() > 220 && gradient.at(250, 29).getRed() < 210);
		// setColours replaces both ends of the gradient and also pushes the new text colour to
		// menus that were already added.
		bar.setColours(Color.BLACK, Color.BLACK, Color.YELLOW);
		assertEquals(Color.BLACK, new Painting(bar, 300, 30).at(250, 29));
		assertEquals(Color.YELLOW, file.getForeground());
	}
	
	@Test
	void hoverFallsBackToDarkerWhereBrighterCannotLighten() {
		// MENU (45, 45, 50) is lightened by two brighter() steps, but brighter() cannot lighten
		// white, so for white the hover colour is two darker() steps instead.
		assertEquals(MENU.brighter().brighter(), bar.hoverColor);
		assertEquals(Color.WHITE.darker().darker(), new BalfMenuBar(TOP, BOTTOM, Color.BLACK, Color.WHITE).hoverColor);
	}
	
	@Test
	void toJMenuBarKeepsMenusItemsChecksAcceleratorsListenersAndSeparators() {
		BalfMenuBar.Menu file = new BalfMenuBar.Menu("File", 0, bar);
		file.setMnemonic(KeyEvent.VK_F);
		BalfMenuBar.MenuItem open = new BalfMenuBar.MenuItem("Open", bar);
		KeyStroke ctrlO = KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK);
		open.setAccelerator(ctrlO);
		ActionListener listener = e -> { };
		open.addActionListener(listener);
		BalfMenuBar.Menu more = new BalfMenuBar.Menu("More", 1, bar);
		BalfMenuBar.CheckBoxMenuItem wrap = new BalfMenuBar.CheckBoxMenuItem("Wrap", bar);
		wrap.setSelected(true);
		more.add(wrap);
		file.add(open);
		file.add(new BalfMenuBar.Separator(bar));
		file.add(more);
		bar.add(file);
		bar.addSearchBox();
		
		// toJMenuBar copies into stock Swing types, keeping menus, items, accelerators, listeners,
		// ticks and separators; the search box is not copied, so the menu count is 1.
		JMenuBar plain = bar.toJMenuBar();
		assertEquals(1, plain.getMenuCount());
		JMenu plainFile = plain.getMenu(0);
		assertEquals("File", plainFile.getText());
		assertEquals(KeyEvent.VK_F, plainFile.getMnemonic());
		assertFalse(plainFile.getItem(0) instanceof BalfMenuBar.MenuItem);
		assertEquals("Open", plainFile.getItem(0).getText());
		assertEquals(ctrlO, plainFile.getItem(0).getAccelerator());
		assertEquals(listener, plainFile.getItem(0).getActionListeners()[0]);
		// getItem returns null for a separator, so index 1 is checked through getMenuComponent
		// instead.
		assertNull(plainFile.getItem(1));
		assertInstanceOf(JSeparator.class, plainFile.getMenuComponent(1));
		JMenu plainMore = (JMenu) plainFile.getItem(2);
		assertEquals("More", plainMore.getText());
		JCheckBoxMenuItem plainWrap = (JCheckBoxMenuItem) plainMore.getItem(0);
		assertEquals("Wrap", plainWrap.getText());
		assertTrue(plainWrap.isSelected());
	}
	
	@Test
	void doubleClickOnTheBarMaximisesTheFrameAndRestoresIt() {
		JFrame frame = new JFrame("Title");
		frame.setJMenuBar(bar);
		frame.add(new BalfTitleBar(frame, bar));
		Rectangle start = new Rectangle(100, 100, 300, 200);
		frame.setBounds(start);
		
		// A click count of 2 on the bar maximises the frame to the screen's usable bounds, and a
		// second double-click restores the exact starting rectangle.
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds(), frame.getBounds());
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(start, frame.getBounds());
	}
	
}
