/*
 * Paints a rounded button into an image to check its transparent corner, its white fill, its hover
 * fill and the extra band drawn when useJBStyle is on.
 */
package solnotra.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(OnEdt.class)
class BalfRoundedButtonTest {
	
	@Test
	void paintsAPillWithHoverFillAndJBGradientBand() {
		BalfRoundedButton button = new BalfRoundedButton("About");
		// The corner pixel has alpha 0, so the button leaves the area outside its rounded shape
		// unpainted.
		assertEquals(0, new Painting(button, 120, 40).at(0, 0).getAlpha());
		assertEquals(Color.WHITE, new Painting(button, 120, 40).at(8, 20));
		
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 8, 20, 0, false));
		assertEquals(new Color(235, 235, 235), new Painting(button, 120, 40).at(8, 20));
		
		button.useJBStyle(true);
		Color band = new Painting(button, 120, 40).at(2, 20);
		// With useJBStyle on, x 2 shows a band with red above 240, green above 140 and blue below
		// 40, while x 8 keeps the hover fill, so the band lies only at the edge.
		assertTrue(band.getRed() > 240 && band.getGreen() > 140 && band.getBlue() < 40, band.toString());
		assertEquals(new Color(235, 235, 235), new Painting(button, 120, 40).at(8, 20));
	}
	
}
