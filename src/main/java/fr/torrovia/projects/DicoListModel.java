package fr.torrovia.projects;

import fr.torrovia.dictionaries.Dico;

import javax.swing.AbstractListModel;

/**
 * This class models the list of dictionaries associated to a project 
 */

public class DicoListModel extends AbstractListModel {
	
/** The associated project */
TorroviaProject project;

/**
 * Constructor
 * @param prj the associated project
 */
public DicoListModel(TorroviaProject prj) {
	project = prj;
}

@Override
public Object getElementAt(int i) {
	// Reads straight from the project's list. The model keeps no state of its own, so it always
	// reflects the project.
	return project.getDicos().get(i);
}

@Override
public int getSize() {
	return project.getDicos().size();
}

/**
 * Adds a dictionary to the associated Project
 * @param dic the dictionary
 */
public void addDico(Dico dic) {
	project.addDico(dic);
	// Every change fires contentsChanged over the whole range, not intervalAdded or
	// intervalRemoved, so views refresh all rows.
	fireContentsChanged(this,0,getSize());
}

/**
 * Updates the list
 */
public void update() {
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes a Dico from the dictionary list
 * @param d the given dictionary
 */
public void removeDico(Dico d) {
	project.removeDico(d);
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes a Dico whose index is given from the dictionary list
 * @param index the given index
 */
public void removeDico(int index) {
	project.removeDico(index);
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes the dictionary list
 */
public void clearDicos() {
	project.clearDicos();
	fireContentsChanged(this,0,getSize());
}

}
