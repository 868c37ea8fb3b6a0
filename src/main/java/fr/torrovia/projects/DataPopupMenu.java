package fr.torrovia.projects;

import fr.torrovia.TorroviaEnvironment;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

/** This class models the popup menu associated to the list of data of a project */

public class DataPopupMenu extends JPopupMenu {
	
/** invoker of the popup menu */
Component invoker;

/**
 * Constructor
 * @param env current environment
 * @param source invoker of the popup menu
 */
public DataPopupMenu(TorroviaEnvironment env, Component source) {
	// Every item forwards its command name, together with the same source component, to its own
	// ProjectActionListener.
	invoker = source;
	JMenuItem insert = new JMenuItem("insert resource...");
	insert.addActionListener(new ProjectActionListener("insert",env,source));
	add(insert);
	JMenuItem open = new JMenuItem("open");
	open.addActionListener(new ProjectActionListener("openresource",env,source));
	add(open);
	JMenuItem remove = new JMenuItem("remove");
	remove.addActionListener(new ProjectActionListener("remove",env,source));
	add(remove);
	/* we set the priority only if we have a dictionary */
	if (source instanceof JList) {
		ListModel model = ((JList)source).getModel();
		if (model instanceof DicoListModel) {
			JMenuItem setPriority = new JMenuItem("set priority...");
			setPriority.addActionListener(new ProjectActionListener("setpriority",env,source));
			add(setPriority);
		}
		if (model instanceof TextListModel) {
			JMenuItem edit = new JMenuItem("Open with Text Editor");
			edit.addActionListener(new ProjectActionListener("edit",env,source));
			add(edit);
			JMenuItem browse = new JMenuItem("Open with Web Browser");
			browse.addActionListener(new ProjectActionListener("browse",env,source));
			add(browse);
		}
	}
}

}
