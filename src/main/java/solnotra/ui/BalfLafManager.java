/*
 * Holds one shared dark-mode switch and a fixed dark palette. Components register a
 * DarkModeListener, and setDarkMode stores the flag and then calls every listener in the order
 * they were added. addListener replays the current state to a late listener, but only when dark
 * mode is on. Each colour getter returns a new Color on every call.
 */
package solnotra.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Switches dark mode on and off for every Balf component at once and holds the dark colours.
 */
public class BalfLafManager {
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final BalfLafManager instance = new BalfLafManager();
	
	/**
	 * Whether dark mode is on. It is changed only through setDarkMode.
	 */
	boolean darkMode = false;
	
	/**
	 * No method here removes a listener, so every registered listener stays reachable from the
	 * manager for as long as the manager exists.
	 */
	private final List<DarkModeListener> listeners = new ArrayList<>();
	
	/**
	 * A listener told each time dark mode is switched.
	 */
	public interface DarkModeListener {
		/**
		 * Called when dark mode is switched.
		 *
		 * @param enabled
		 * 		Whether dark mode is now on.
		 */
		void onDarkModeChanged(boolean enabled);
	}
	
	/**
	 * Gets the one shared manager.
	 *
	 * @return The manager.
	 */
	public static BalfLafManager getInstance() {
		return instance;
	}
	
	/**
	 * Adds a listener told each time dark mode is switched, and at once if dark mode is on, so a
	 * component made while it is on starts dark.
	 *
	 * @param listener
	 * 		The listener to add.
	 */
	public void addListener(DarkModeListener listener) {
		listeners.add(listener);
		// When dark mode is off nothing is sent, so a new listener's component keeps the light
		// look it was built with.
		if (darkMode) {
			listener.onDarkModeChanged(true);
		}
	}
	
	/**
	 * Switches dark mode on or off and tells every listener.
	 *
	 * @param enabled
	 * 		Whether dark mode is on.
	 */
	public void setDarkMode(boolean enabled) {
		// The flag is set before the listeners run, so a listener that reads darkMode sees the new
		// state; calling again with the same value still notifies every listener.
		darkMode = enabled;
		for (DarkModeListener listener : listeners) {
			listener.onDarkModeChanged(enabled);
		}
	}
	
	/**
	 * @return The dark background colour.
	 */
	public Color getDarkColorBackground() {
		return new Color(30, 30, 34);
	}
	
	/**
	 * @return The light text colour used in dark mode.
	 */
	public Color getDarkColorForeground() {
		return new Color(225, 225, 230);
	}
	
	/**
	 * @return The dark background of components such as buttons.
	 */
	public Color getDarkColorComponentBackground() {
		return new Color(48, 52, 70);
	}
	
	/**
	 * @return The dark background of a hovered menu entry.
	 */
	public Color getDarkColorMenuHoverBackground() {
		return new Color(55, 55, 75);
	}
	
	/**
	 * @return The dark background of input fields.
	 */
	public Color getDarkColorInputBackground() {
		return new Color(50, 50, 55);
	}
	
}
