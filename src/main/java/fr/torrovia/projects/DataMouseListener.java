package fr.torrovia.projects;

import fr.torrovia.TorroviaEnvironment;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class models the mouse listener of the list of data items associated
 * to a project 
 */

public class DataMouseListener extends MouseAdapter {
	
/** current environment */
TorroviaEnvironment env;
/** panel where an action occuring */
Component source;

/**
 * Constructor 
 * @param e current environment
 * @param s panel where an action occuring
 */
public DataMouseListener(TorroviaEnvironment e, Component s) {
	env = e;
	source = s;
}

/**
 * This method is used to open a resource item by double clicking on this item
 */
@Override
public void mouseClicked(MouseEvent e) {
	int i = e.getClickCount();
	// Only a click count of exactly two opens the resource. The action applies to the source
	// component given at construction.
	if (i == 2) {
		ProjectActionListener.openResource(env,source);
	}
}

}
