/*
 * Builds the Dictionary menu. Each item gets its own DicoActionListener carrying an action
 * keyword, and the listener matches that keyword as a string, so these keywords must match the
 * ones it tests. Close uses a separate listener that closes the current tab in the shared content
 * pane.
 */
package fr.torrovia.dictionaries;

import fr.torrovia.ContentActionListener;
import fr.torrovia.TorroviaEnvironment;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class TorroviaDicoMenu extends JMenu {

	TorroviaEnvironment env = null;

	public TorroviaDicoMenu(TorroviaEnvironment _env) {

		super("Dictionary");
		env = _env;		

		createDicoMenu();
	}
	
	private void createDicoMenu() {
		
		/* Create DICO entry MENU and ITEMS */
		JMenuItem createItem = new JMenuItem("New");
		createItem.addActionListener(new DicoActionListener("new",env));
		this.add(createItem);
		
		
		JMenuItem openItem = new JMenuItem("Open...");
		openItem.addActionListener(new DicoActionListener("open",env));
		this.add(openItem);
		
		JMenuItem saveItem = new JMenuItem("Save");
		saveItem.addActionListener(new DicoActionListener("save",env));
		this.add(saveItem);
				
		JMenuItem saveAsItem = new JMenuItem("Save as...");
		saveAsItem.addActionListener(new DicoActionListener("saveas",env));
		this.add(saveAsItem);
	
		JMenu transcodeMenu = new JMenu("Transcode");
		JMenuItem dela2xmlItem = new JMenuItem("DELA -> XML");
		dela2xmlItem.addActionListener(new DicoActionListener("dela2xml",env));
		transcodeMenu.add(dela2xmlItem);
		JMenuItem xml2delaItem = new JMenuItem("XML -> DELA");
		xml2delaItem.addActionListener(new DicoActionListener("xml2dela",env));
		// The XML to DELA entry is shown but disabled, so this menu never fires its action.
		xml2delaItem.setEnabled(false);
		transcodeMenu.add(xml2delaItem);
		this.add(transcodeMenu);
		
		JMenuItem indexingItem = new JMenuItem("Indexing");
		// Indexing is wired to the compress keyword, which builds dic-index or dela-index commands
		// for the selected dictionary.
		indexingItem.addActionListener(new DicoActionListener("compress",env));
		this.add(indexingItem);
	
		JMenuItem addToProjectItem = new JMenuItem("Add to project");
		addToProjectItem.addActionListener(new DicoActionListener("addtoproject",env));
		this.add(addToProjectItem);
		
		JMenuItem closeItem = new JMenuItem("Close");
		closeItem.addActionListener(new ContentActionListener("closetab",env.contentPane));
		this.add(closeItem);
	}
}
