package fr.torrovia.projects;

import fr.torrovia.TorroviaEnvironment;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** This class models the popup menu associated to the tree of data of a project */

public class DataTreePopupMenu extends JPopupMenu {

/**
 * Constructor
 * @param env current environment
 */
public DataTreePopupMenu(TorroviaEnvironment env) {
	// These are the same three commands as the list popup, but the listeners are built without a
	// source component.
	JMenuItem insert = new JMenuItem("insert resource...");
	insert.addActionListener(new ProjectActionListener("insert",env));
	add(insert);
	JMenuItem open = new JMenuItem("open");
	open.addActionListener(new ProjectActionListener("openresource",env));
	add(open);
	JMenuItem remove = new JMenuItem("remove");
	remove.addActionListener(new ProjectActionListener("remove",env));
	add(remove);
}

}
