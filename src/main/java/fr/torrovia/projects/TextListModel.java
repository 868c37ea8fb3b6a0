package fr.torrovia.projects;

import javax.swing.AbstractListModel;

/**
 * This class models the list of texts associated to a project 
 */

public class TextListModel extends AbstractListModel {

/** The associated project */
TorroviaProject project;

/**
 * Constructor
 * @param prj the associated project
 */
public TextListModel(TorroviaProject prj) {
	project = prj;
}

@Override
public Object getElementAt(int i) {
	// Items are the project's own path strings, read through getTexts on each call.
	return project.getTexts().get(i);
}

@Override
public int getSize() {
	return project.getTexts().size();
}

/**
 * Adds a text to the associated Project
 * @param path the path of the text
 */
public void addText(String path) {
	project.getTexts().add(path);
	// The whole range is reported as changed, including the appended row.
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes a text whose index is given from the text list
 * @param index the given index
 */
public void removeText(int index) {
	// An index out of range throws from the ArrayList before any event is fired.
	project.getTexts().remove(index);
	fireContentsChanged(this,0,getSize());
}

}
