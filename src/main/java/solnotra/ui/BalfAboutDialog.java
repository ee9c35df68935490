/*
 * Builds an About window as a JFrame with three stacked regions: a large title label at the top, a
 * read-only scrolling text area in the middle, and a footer of buttons at the bottom. The text
 * area shows the caller's message, followed by a fixed credit block and, when available, the
 * running Java version. The footer holds the caller's optional button and a Done button, and both
 * hide the window through close. The constructor packs the frame but does not show it, so the
 * caller must still make it visible.
 */
package solnotra.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * A custom About dialog styled to match modern UI look-and-feels.
 */
public class BalfAboutDialog extends JFrame {
	Color background;
	
	private static final long serialVersionUID = -5246323084901677773L;
	
	static boolean isMac() {
		return BalfTitleBar.isMac();
	}
	
	/**
	 * msg must be non-null because endsWith is called on it, while button may be null and then
	 * only Done appears.
	 */
	public BalfAboutDialog(String aboutWhat, String msg, JButton button) {
		// Frame setup
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("About " + aboutWhat);
		
		// Content Panel
		JPanel outerPanel = new JPanel();
		// BorderLayout places the title in NORTH, the text in CENTER and the buttons in SOUTH, so
		// the text area takes any extra height.
		outerPanel.setLayout(new BorderLayout(0, 0));
		
		JPanel top = new JPanel();
		JLabel titleLabel = new JLabel(aboutWhat);
		top.add(titleLabel);
		
		outerPanel.add(top, BorderLayout.NORTH);
		
		// On macOS a fixed font family is used; elsewhere the label keeps its default family and
		// only the size changes to 20.
		if (isMac()) {
			titleLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		}
		else {
			titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.PLAIN, 20));
		}
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		outerPanel.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setMaximumSize(new Dimension(300, 9999));
		
		// Text Area (Main Info)
		JTextArea mainInformationArea = new JTextArea("");
		mainInformationArea.setAlignmentX(Component.LEFT_ALIGNMENT);
		scrollPane.setViewportView(mainInformationArea);
		mainInformationArea.setEditable(false);
		// Copies the window's content-pane colour so the text area blends into the frame instead
		// of showing a white box.
		mainInformationArea.setBackground(this.getContentPane().getBackground());
		
		// Append Build Info
		if (!msg.endsWith("\n")) {
			msg += "\n";
		}
		msg = msg + "\nUI built with BalfLaf version 1.0\n" +
					"Copyright Sam Sample 2025";
		
		String version = System.getProperty("java.version");
		// java.version is a standard system property; an empty value skips the version line
		// entirely.
		if (!version.isEmpty()) {
			msg += "\n\n Java version: " + version;
		}
		
		mainInformationArea.setText(msg);
		
		// Footer / Button Panel
		JPanel panel = new JPanel();
		outerPanel.add(panel, BorderLayout.SOUTH);
		
		if (button != null) {
			panel.add(button);
			// A rounded button is switched to the same style the Done button uses, so the two
			// match in the footer.
			if (button instanceof BalfRoundedButton) {
				((BalfRoundedButton) button).useJBStyle(true);
			}
			// Clicking the caller's button also hides this window, on top of whatever listeners
			// the caller had already attached.
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close(button);
				}
			});
			
		}
		
		if (button != null) {
			button.setPreferredSize(new Dimension(120, 40));
		}
		
		// Done is always added after the caller's button, so it sits to its right in the panel's
		// flow layout.
		BalfRoundedButton btnDoneButton = new BalfRoundedButton("Done");
		btnDoneButton.useJBStyle(true);
		btnDoneButton.setPreferredSize(new Dimension(80, 40));
		btnDoneButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close(btnDoneButton);
			}
		});
		
		panel.add(btnDoneButton);
		
		outerPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		this.setContentPane(outerPanel);
		this.pack();
	}
	
	/**
	 * Helper to hide the dialog.
	 *
	 * @param c
	 * 		A component within the dialog.
	 */
	private void close(Component c) {
		// Walking up from the clicked component finds the enclosing window, so one helper serves
		// both buttons; hiding rather than disposing lets the same frame be shown again.
		Window w = SwingUtilities.getWindowAncestor(c);
		if (w != null) {
			w.setVisible(false);
		}
	}
	
}
