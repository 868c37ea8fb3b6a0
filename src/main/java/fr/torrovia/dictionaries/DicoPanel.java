/*
 * A dictionary tab that reuses text panel behaviour unchanged.
 */
package fr.torrovia.dictionaries;

import fr.torrovia.texts.TextPanel;

import javax.swing.JTabbedPane;

public class DicoPanel extends TextPanel {

	public DicoPanel(JTabbedPane _pane) {
		super(_pane);
	}
}
