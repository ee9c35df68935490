/*
 * Drives a BalfSearchBox placed in a real frame's menu bar with three suggestions. It checks
 * matching, choosing by keyboard and by mouse, blank and unmatched input, removal of suggestions
 * and listeners, and the watermark shown in an empty box. The chosen display texts are collected
 * in chosen through a method reference, so the assertions read the order in which choices were
 * made.
 */
package solnotra.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(OnEdt.class)
class BalfSearchBoxTest {
	
	JFrame frame = new JFrame();
	BalfMenuBar bar = new BalfMenuBar(Color.WHITE, Color.LIGHT_GRAY, Color.BLACK, Color.DARK_GRAY);
	BalfSearchBox search;
	BalfSearchBox.SearchSuggestion columns = new BalfSearchBox.SearchSuggestion("Columns", "Column layout");
	List<String> chosen = new ArrayList<>();
	/**
	 * Held in a field so that the same listener instance can be removed later.
	 */
	BalfSearchBox.SearchSuggestedClickListener listener = chosen::add;
	
	@BeforeEach
	void showSearchBox() {
		search = bar.addSearchBox();
		search.addSuggestion(new BalfSearchBox.SearchSuggestion("Colours", "Colour settings"));
		search.addSuggestion(columns);
		search.addSuggestion(new BalfSearchBox.SearchSuggestion("Dark mode", "Dark mode"));
		search.addListener(listener);
		frame.setJMenuBar(bar);
		frame.setSize(500, 300);
		frame.setVisible(true);
	}
	
	@AfterEach
	void close() {
		frame.dispose();
	}
	
	/**
	 * Only KEY_RELEASED events are sent, with no character, and that is enough to drive the
	 * selection and the Enter handling.
	 */
	void release(int keyCode) {
		search.dispatchEvent(new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}
	
	List<String> listed() {
		ListModel<String> model = search.suggestionList.getModel();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) {
			texts.add(model.getElementAt(i));
		}
		return texts;
	}
	
	@Test
	void typedTextListsMatchingDisplayTextsAndKeysOrAClickChooseOne() {
		// col matches both Colours and Columns regardless of case, and the list shows their
		// display texts in the order the suggestions were added.
		search.setText("col");
		assertTrue(search.suggestionPopup.isVisible());
		assertEquals(List.of("Colour settings", "Column layout"), listed());
		
		// Down moves from the first entry to the second, so Enter chooses Column layout; two
		// presses of Up then stop at index 0 and do not wrap around.
		release(KeyEvent.VK_DOWN);
		release(KeyEvent.VK_ENTER);
		assertEquals(List.of("Column layout"), chosen);
		release(KeyEvent.VK_UP);
		release(KeyEvent.VK_UP);
		assertEquals(0, search.suggestionList.getSelectedIndex());
		
		// A click on the list chooses Colour settings, which is both the entry under (5, 5) and
		// the selected entry, and then hides the popup.
		search.suggestionList.dispatchEvent(new MouseEvent(search.suggestionList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertEquals(List.of("Column layout", "Colour settings"), chosen);
		assertFalse(search.suggestionPopup.isVisible());
	}
	
	@Test
	void blankOrUnmatchedInputHidesThePopupAndRemovedEntriesAreGone() {
		// Whitespace-only text is treated as empty, and text that matches nothing also hides the
		// popup.
		search.setText("  ");
		assertFalse(search.suggestionPopup.isVisible());
		search.setText("xyz");
		assertFalse(search.suggestionPopup.isVisible());
		
		search.deleteSuggestion(columns);
		search.setText("col");
		assertEquals(List.of("Colour settings"), listed());
		search.deleteAllSuggestions();
		search.setText("co");
		assertFalse(search.suggestionPopup.isVisible());
		
		// After removeListener, pressing Enter on a match reaches no listener, so chosen stays
		// empty.
		search.removeListener(listener);
		search.addSuggestion(columns);
		search.setText("col");
		release(KeyEvent.VK_ENTER);
		assertTrue(chosen.isEmpty());
	}
	
	@Test
	void watermarkShowsOnlyWhileEmpty() {
		BalfSearchBox unshown = new BalfSearchBox();
		assertTrue(watermarkPixels(unshown) > 0);
		unshown.setText("x");
		assertEquals(0, watermarkPixels(unshown));
	}
	
	/**
	 * Counts the grey pixels right of where a single typed letter would stand.
	 */
	static int watermarkPixels(BalfSearchBox box) {
		Painting painting = new Painting(box, 190, 35);
		int grey = 0;
		// The scan starts at x 25, past where a single typed x would be drawn, so a box holding x
		// leaves this area blank while the longer watermark text reaches into it.
		for (int x = 25; x < 55; x++) {
			for (int y = 5; y < 30; y++) {
				// Any pixel with red below 250 counts, so faint anti-aliased edges are counted as
				// well.
				grey += painting.at(x, y).getRed() < 250 ? 1 : 0;
			}
		}
		return grey;
	}
	
}
