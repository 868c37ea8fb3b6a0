package fr.torrovia.projects;

import fr.torrovia.grammars.Grammar;

import javax.swing.AbstractListModel;

/**
 * This class models the list of grammars associated to a project 
 */

public class GrammarListModel extends AbstractListModel {

/** The associated project */
TorroviaProject project;

/**
 * Constructor
 * @param prj the associated project
 */
public GrammarListModel(TorroviaProject prj) {
	project = prj;
}

@Override
public Object getElementAt(int i) {
	// Reads straight from the project's list. The model keeps no state of its own, so it always
	// reflects the project.
	return project.getGrammars().get(i);
}

@Override
public int getSize() {
	return project.getGrammars().size();
}

/**
 * Updates the list
 */
public void update() {
	fireContentsChanged(this,0,getSize());	
}

/**
 * Adds a Grammar to the Grammar list 
 * @param g the given Grammar
 */
public void addGrammar(Grammar g) {
	project.addGrammar(g);
	// Every change fires contentsChanged over the whole range, not intervalAdded or
	// intervalRemoved, so views refresh all rows.
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes a Grammar from the Grammar list
 * @param g the given Grammar
 */
public void removeGrammar(Grammar g) {
	project.removeGrammar(g);
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes a Grammar from the Grammar list
 * @param index the index of the Grammar
 */
public void removeGrammar(int index) {
	project.removeGrammar(index);
	fireContentsChanged(this,0,getSize());
}

/**
 * Removes the Grammar list 
 */
public void clearGrammars() {
	project.clearGrammars();
	fireContentsChanged(this,0,getSize());
}

}
