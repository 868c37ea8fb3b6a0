package fr.torrovia.projects;

import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.dictionaries.Dico;
import fr.torrovia.dictionaries.DicoActionListener;
import fr.torrovia.dictionaries.DicoPanel;
import fr.torrovia.grammars.Grammar;
import fr.torrovia.grammars.GraphActionListener;
import fr.torrovia.texts.TextActionListener;
import fr.torrovia.texts.TextPanel;
import fr.umlv.unitex.GraphFrame;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

/**
 * This class carries out the actions on the resources of a project: the popup menus of the lists
 * and of the content pane, and the double-click on a list item
 */

public class ProjectActionListener implements ActionListener {

/** name of the action */
String action;

/** current environment */
TorroviaEnvironment env;

/** the list the action applies to, null when there is none */
Component source;

/**
 * Without a list, only insertSelected, insert and openresource act; the other actions return.
 */
public ProjectActionListener(String a, TorroviaEnvironment e) {
	this(a,e,null);
}

public ProjectActionListener(String a, TorroviaEnvironment e, Component s) {
	action = a;
	env = e;
	source = s;
}

/**
 * Actions are matched by name. An unknown name does nothing.
 */
public void actionPerformed(ActionEvent e) {
	if (action.equals("insertSelected"))
		insertSelected(env);
	else if (action.equals("insert")) {
		// insertChosen reads the dialog's choices once setVisible returns.
		InsertResourceDialog dialog = new InsertResourceDialog(env.mainFrame,env,getDefaultType(source));
		dialog.setVisible(true);
		insertChosen(env,dialog);
	}
	else if (action.equals("openresource"))
		openResource(env,source);
	// The remaining actions need a selected item of a list.
	else if (!(source instanceof JList) || ((JList)source).getSelectedValue() == null)
		return;
	else if (action.equals("remove"))
		remove((JList)source);
	else if (action.equals("setpriority"))
		setPriority((JList)source,JOptionPane.showInputDialog(env.mainFrame,"Priority:"));
	else if (action.equals("edit"))
		TextActionListener.openText((String)((JList)source).getSelectedValue(),env,true);
	else if (action.equals("browse"))
		browseResource(env,(String)((JList)source).getSelectedValue());
}

/**
 * Puts the file of the selected tab into the project: a dictionary, a graph or a text
 * @param env current environment
 */
public static void insertSelected(TorroviaEnvironment env) {
	Component c = env.contentPane.getSelectedComponent();
	// A dictionary or graph tab is added by its own listener. A text tab is added only when it has
	// a file, since a TextPanel without one reports "" as its path.
	if (c instanceof DicoPanel)
		DicoActionListener.addToProject(env);
	else if (c instanceof GraphFrame)
		GraphActionListener.addToProject(env);
	else if (c instanceof TextPanel && !((TextPanel)c).getAbsolutePath().equals(""))
		insertResource(((TextPanel)c).getAbsolutePath(),"Text",env,env.texts);
}

/**
 * Inserts what was chosen in an InsertResourceDialog; a cancelled or closed dialog inserts nothing
 * @param env current environment
 * @param dialog the dialog, once hidden
 */
public static void insertChosen(TorroviaEnvironment env, InsertResourceDialog dialog) {
	String name = dialog.getFilename();
	// The selected-resource choice wins over any file name typed. A null or empty name inserts
	// nothing.
	if (dialog.isSelectedResource())
		insertSelected(env);
	else if (name != null && !name.equals("")) {
		// Any type other than "Dico" or "Graph" picks the text list.
		String type = dialog.getResourceType();
		insertResource(name,type,env,type.equals("Dico") ? env.dicos : type.equals("Graph") ? env.grfs : env.texts);
	}
}

/**
 * Returns the type the insertion dialog proposes for a list
 * @param source the list, or null
 * @return "Dictionary", "Graph", "Text" or null
 */
static String getDefaultType(Component source) {
	// A null source, or a list with any other model, gives null.
	ListModel model = source instanceof JList ? ((JList)source).getModel() : null;
	if (model instanceof DicoListModel) return "Dictionary";
	if (model instanceof GrammarListModel) return "Graph";
	if (model instanceof TextListModel) return "Text";
	return null;
}

/**
 * Inserts a resource in the list of its type
 * @param path the file of the resource
 * @param type "Dico", "Graph" or "Text"
 * @param env current environment
 * @param list the list of that type
 */
public static void insertResource(String path, String type, TorroviaEnvironment env, JList list) {
	// The cast assumes the list's model is the one for type. An unknown type adds nothing.
	ListModel model = list.getModel();
	if (type.equals("Dico"))
		((DicoListModel)model).addDico(new Dico(path));
	else if (type.equals("Graph"))
		((GrammarListModel)model).addGrammar(new Grammar(path));
	else if (type.equals("Text"))
		((TextListModel)model).addText(path);
}

/**
 * Opens the selected item of a list: a dictionary, a graph, or a text in read-only mode
 * @param env current environment
 * @param source the list
 */
public static void openResource(TorroviaEnvironment env, Component source) {
	// Text list items are plain path strings, so a String item is a text. It opens read-only.
	Object item = source instanceof JList ? ((JList)source).getSelectedValue() : null;
	if (item instanceof Dico)
		DicoActionListener.openDico(((Dico)item).getPath(),env,true);
	else if (item instanceof Grammar)
		GraphActionListener.openGraph(((Grammar)item).getPath(),env);
	else if (item instanceof String)
		TextActionListener.openText((String)item,env,false);
}

/**
 * Removes the selected item of a list
 * @param list the list
 */
static void remove(JList list) {
	// The index is the list's selection, which actionPerformed has checked is not empty.
	int i = list.getSelectedIndex();
	ListModel model = list.getModel();
	if (model instanceof DicoListModel) ((DicoListModel)model).removeDico(i);
	if (model instanceof GrammarListModel) ((GrammarListModel)model).removeGrammar(i);
	if (model instanceof TextListModel) ((TextListModel)model).removeText(i);
}

/**
 * Sets the priority of the selected dictionary of a list
 * @param list the list of dictionaries
 * @param priority the priority typed by the user, null when cancelled
 */
static void setPriority(JList list, String priority) {
	// A cancelled prompt, or a selection that isn't a Dico, changes nothing. The typed text is
	// stored unchecked, and update() lets the list redraw it.
	if (priority == null || !(list.getSelectedValue() instanceof Dico)) return;
	((Dico)list.getSelectedValue()).setPriority(priority);
	((DicoListModel)list.getModel()).update();
}

/**
 * Shows a file in the system's web browser, or says in a dialog that it can't be done here. The
 * dialog is not modal, so that a processing chain calling this goes on.
 * @param env current environment
 * @param path the file
 */
public static void browseResource(TorroviaEnvironment env, String path) {
	try {
		// Any failure, including a platform without Desktop support, ends in the error dialog.
		Desktop.getDesktop().browse(new File(path).toURI());
	} catch (Exception e) {
		JDialog dialog = new JOptionPane("No web browser can be opened here for "+path+"\n"+e,JOptionPane.ERROR_MESSAGE).createDialog(env.mainFrame,"Error");
		dialog.setModal(false);
		dialog.setVisible(true);
	}
}

}
