/*
 * Checks that BalfAboutDialog lays out a heading, a scrolled text area and a row of buttons. It
 * also checks that the text is the message followed by a fixed block and the running Java version,
 * and that either button hides the dialog.
 */
package solnotra.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(OnEdt.class)
class BalfAboutDialogTest {
	
	@Test
	void showsMessageBuildBlockAndJavaVersionAndEitherButtonHidesIt() {
		// The message is tried both with and without a trailing newline and the expected text is
		// the same for both, so the dialog must end the message with exactly one blank line in
		// either case.
		for (String msg : new String[] {"A demo", "A demo\n"}) {
			AtomicInteger visits = new AtomicInteger();
			JButton visit = new JButton("Visit");
			visit.addActionListener(e -> visits.incrementAndGet());
			BalfAboutDialog dialog = new BalfAboutDialog("Demo", msg, visit);
			try {
				dialog.setVisible(true);
				Container content = dialog.getContentPane();
				BorderLayout layout = (BorderLayout) content.getLayout();
				// The children are reached by layout region and index, so moving the heading, the
				// text or the Done button within the layout breaks these casts.
				JLabel heading = (JLabel) ((JPanel) layout.getLayoutComponent(BorderLayout.NORTH)).getComponent(0);
				JTextArea text = (JTextArea) ((JScrollPane) layout.getLayoutComponent(BorderLayout.CENTER)).getViewport().getView();
				JButton done = (JButton) ((JPanel) layout.getLayoutComponent(BorderLayout.SOUTH)).getComponent(1);
				
				assertEquals("About Demo", dialog.getTitle());
				assertEquals("Demo", heading.getText());
				assertEquals("A demo\n\nUI built with BalfLaf version 1.0\nCopyright Sam Sample 2025\n\n Java version: "
						+ System.getProperty("java.version"), text.getText());
				
				done.doClick();
				assertFalse(dialog.isVisible());
				dialog.setVisible(true);
				// The caller's button runs its own listener once and also hides the dialog, yet
				// the dialog stays displayable until dispose is called.
				visit.doClick();
				assertFalse(dialog.isVisible());
				assertEquals(1, visits.get());
				assertTrue(dialog.isDisplayable());
			}
			finally {
				dialog.dispose();
			}
		}
	}
	
}
