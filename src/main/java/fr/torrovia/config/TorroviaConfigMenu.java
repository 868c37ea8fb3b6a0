/*
 * Builds a Preferences menu with one checkbox that shows or hides the main panel's process pane.
 * The pane is reached through the shared environment, so the main panel must exist before the item
 * is clicked.
 */
package fr.torrovia.config;

import fr.torrovia.TorroviaEnvironment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;

public class TorroviaConfigMenu extends JMenu {

	final TorroviaEnvironment env;
	
	public TorroviaConfigMenu(TorroviaEnvironment _env) {
		super("Preferences");
		env = _env;
		
		buildMenu();
	}
	
	private void buildMenu() {
		final JCheckBoxMenuItem showProcessFrameItem = new JCheckBoxMenuItem("Show process frame",true);

		showProcessFrameItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComponent c = env.mainPanel.processPaneScp;
				c.setVisible(!c.isVisible());
				
				// Validating lays the panel out again so the hidden pane's space is reused, and
				// repaint redraws the result.
				env.mainPanel.validate();
				env.mainPanel.repaint();
			}
		});
		
		this.add(showProcessFrameItem);

	}
	
}
