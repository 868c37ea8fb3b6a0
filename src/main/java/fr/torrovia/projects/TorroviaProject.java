package fr.torrovia.projects;

import fr.torrovia.dictionaries.Dico;
import fr.torrovia.grammars.Grammar;

import java.util.ArrayList;

/**
 * This class holds the resources of a project: its dictionaries, grammars and texts
 */

public class TorroviaProject {

/** the dictionaries (Dico) */
ArrayList dicos = new ArrayList();

/** the grammars (Grammar) */
ArrayList grammars = new ArrayList();

/** the paths of the texts */
ArrayList texts = new ArrayList();

/** the graph chosen for Locate */
String locateGraph;

public ArrayList getDicos() {
	return dicos;
}

/**
 * Adds a dictionary unless the project already holds it
 * @param d the dictionary
 */
public void addDico(Dico d) {
	// Duplicates are found with Dico's equals.
	if (!dicos.contains(d)) dicos.add(d);
}

public void removeDico(Dico d) {
	dicos.remove(d);
}

public void removeDico(int index) {
	dicos.remove(index);
}

public void clearDicos() {
	dicos.clear();
}

public ArrayList getGrammars() {
	return grammars;
}

public void addGrammar(Grammar g) {
	// Unlike addDico, this adds a grammar again even when the project already holds it.
	grammars.add(g);
}

public void removeGrammar(Grammar g) {
	grammars.remove(g);
}

/**
 * The int overload removes by position. The Grammar overload removes the first equal element.
 */
public void removeGrammar(int index) {
	grammars.remove(index);
}

public void clearGrammars() {
	grammars.clear();
}

/**
 * The list itself is returned, so TextListModel changes the project through it.
 */
public ArrayList getTexts() {
	return texts;
}

public void setLocateGraph(String path) {
	locateGraph = path;
}

public String getLocateGraph() {
	return locateGraph;
}

}
