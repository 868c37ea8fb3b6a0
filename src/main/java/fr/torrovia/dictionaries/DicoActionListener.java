/*
 * Handles dictionary menu actions on whichever tab is selected in the shared content pane.
 * actionPerformed picks a branch from the keyword given at construction. New, open, save and
 * save-as act directly on DicoPanel tabs. Indexing and DELA to XML first build a list of Command
 * objects and then start it through ProcessInfo. Their path arguments pass through
 * TorroviaParameters.getAppropriateRelativePath and point into BINDIR and LINGDIR. The chooser
 * helpers store the last directory in TorroviaParameters.dicopath, so later dialogs reopen there.
 */
package fr.torrovia.dictionaries;

import fr.torrovia.TorroviaContentPane;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.TorroviaException;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.io.TorroviaFileChoosers;
import fr.torrovia.process.Command;
import fr.torrovia.process.ProcessInfo;
import fr.torrovia.projects.ProjectActionListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DicoActionListener implements ActionListener {

	private String action;
	private TorroviaEnvironment env;
	
	public DicoActionListener(String _action, TorroviaEnvironment _env) {
		action = _action;
		env = _env;
	}

	/**
	 * Keywords are matched exactly, and an unknown keyword does nothing beyond the log line.
	 */
	public void actionPerformed(ActionEvent e) {
		
		System.out.println("Dico Action");

		if (action.equals("new")) {
			createDico(env);
		}
		
		else if (action.equals("open")) {
			openDico(env,true);
		}
		
		else if (action.equals("save")) {
			saveDico();
		}
		
		else if (action.equals("saveas")) {
			saveAsDico();
		}
		
		else if (action.equals("addtoproject")) {
			addToProject(env);
		}
		
		else if (action.equals("compress")) {
			// A TorroviaException from building the commands, such as an unsupported extension, is
			// shown in an error dialog and nothing is started.
			try { new ProcessInfo(buildCompressCommands(env),env).start(); }
			catch (TorroviaException e1) { JOptionPane.showMessageDialog(env.mainPanel, e1.what(), "Error", JOptionPane.ERROR_MESSAGE); }			
		}
		
		// XML -> DELA transcoder not implemented yet.
		else if (action.equals("xml2dela")) {
			System.out.println("XML2DELA transcoder to be implemented...");
		}
		
		else if (action.equals("dela2xml")) {
			new ProcessInfo(buildDela2XmlCommands(env),env).start();			
		}
	}
	
	public ArrayList buildXml2DelaCommands() {

		ArrayList commands = new ArrayList();
		
		Command command = new Command();
		command.setProg("grep");
		command.addArgument("grep");
		command.addArgument("-r");
		command.addArgument("x");
		command.addArgument("/");
		commands.add(command);
		
		return commands;
	}

	
	/**
	 * Returns an empty list when the selected tab is not a DicoPanel; otherwise the file extension
	 * picks the commands. The first argument of each command repeats the program's own path.
	 */
	public ArrayList buildCompressCommands(TorroviaEnvironment env) throws TorroviaException {

		ArrayList commands = new ArrayList();
		
		Component c = env.contentPane.getSelectedComponent();
				
		if (c instanceof DicoPanel) {
			DicoPanel dpanel = (DicoPanel)c;
			
			/* Case 1 : the dictionary ends with dic.xml.gz
			 * 		cmd1 = dic-index [U].dic.xml.gz
			 * 		cmd2 = mv [U].dic.idx [U].idx
			 * Case 2 : the dictionary ends with .dic
			 *      cmd1 = dela-index [U].dic -corresp LINGDIR/[language]/delaf-corresp
			 */			
			String relativePath = TorroviaParameters.getAppropriateRelativePath(dpanel.getAbsolutePath());
			
			if (relativePath.endsWith("dic.xml.gz")) {
				Command cmd = new Command();
				cmd.setProg("dic-index");
				cmd.addArgument(TorroviaParameters.BINDIR + "/dic-index");
				cmd.addArgument(relativePath);
				commands.add(cmd);

				// For example, the relative path dico/foo.dic.xml.gz loses its 11-character
				// .dic.xml.gz suffix and gives dico/foo, so the index dico/foo.dic.idx is then
				// moved to dico/foo.idx.
				String mainPath = relativePath.substring(0,relativePath.length()-11);
				String dicIdxPath = mainPath + ".dic.idx";
				String idxPath = mainPath + ".idx";
				
				Command cmdb = new Command();
				cmdb.setProg("mv");
				cmdb.setType(Command.FILE);
				cmdb.addArgument("mv");
				cmdb.addArgument(dicIdxPath);
				cmdb.addArgument(idxPath);					
				commands.add(cmdb);				
			}
			
			else if (dpanel.getAbsolutePath().endsWith(".dic")) {				
				Command cmd = new Command();
				cmd.setProg("dela-index");
				cmd.addArgument(TorroviaParameters.BINDIR + "/dela-index");				
				cmd.addArgument(relativePath.replaceAll("\\\\","/"));				
				cmd.addArgument("-corresp");
				String corresppath = TorroviaParameters.LINGDIR + "/" + TorroviaParameters.LANGUAGE + "/delaf-corresp";
				String relativeCorrespPath = TorroviaParameters.getAppropriateRelativePath(corresppath);
				cmd.addArgument(relativeCorrespPath);				
				commands.add(cmd);		
			}
			
			else
				throw new TorroviaException("Your dictionary should be an XML.GZ or DIC file");
		}
		
		return commands;
	}
	
	/**
	 * Returns an empty list when no DicoPanel is selected. The second command opens the file named
	 * by adding .xml.gz to the absolute path, so lex.dic gives lex.dic.xml.gz.
	 */
	public ArrayList buildDela2XmlCommands(TorroviaEnvironment env) {

		ArrayList commands = new ArrayList();
		
		Component c = env.contentPane.getSelectedComponent();
		
		if (c instanceof DicoPanel) {
			DicoPanel dpanel = (DicoPanel)c;
			
			/* cmd1 = delaf2xml.sh -c LINGDIR/[language]/delaf-corresp U
			 * cmd2 = opendic U.xml.gz
			 */
			Command cmd1 = new Command();
			cmd1.setProg("delaf2xml.sh");
			cmd1.addArgument(TorroviaParameters.BINDIR + "/delaf2xml.sh");
			cmd1.addArgument("-c");		
			String corresppath = TorroviaParameters.LINGDIR + "/" + TorroviaParameters.LANGUAGE + "/delaf-corresp";
			String relativeCorrespPath = TorroviaParameters.getAppropriateRelativePath(corresppath);			
			cmd1.addArgument(relativeCorrespPath);			
			cmd1.addArgument(TorroviaParameters.getAppropriateRelativePath(dpanel.getAbsolutePath()));
			commands.add(cmd1);
			
			Command cmd2 = new Command();
			cmd2.setProg("opendic");	
			// Marked TORROVIA so the step opens the result inside the application instead of
			// running an external program.
			cmd2.setType(Command.TORROVIA);
			cmd2.addArgument("opendic");
			cmd2.addArgument(dpanel.getAbsolutePath()+".xml.gz");
			commands.add(cmd2);
		}	
		
		return commands;
	}
	
	/**
	 * Returns the chosen absolute path, or null when the dialog is cancelled or closed; only an
	 * approved choice updates dicopath.
	 */
	public static String selectDico(Component c) {
		JFileChooser fc = TorroviaFileChoosers.getOpenDicoFileChooser();
		
		int returnVal = fc.showOpenDialog(c);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			TorroviaParameters.dicopath = fc.getCurrentDirectory();
			return fc.getSelectedFile().getAbsolutePath();
		}
		else return null;
	}
	
	public static String selectDico(TorroviaEnvironment env) {
		return selectDico(env.mainFrame);
	}
	
	/**
	 * Works like selectDico but uses the chooser for indexed dictionaries.
	 */
	public static String selectIdxDico(Component c) {
		JFileChooser fc = TorroviaFileChoosers.getOpenIdxDicoFileChooser();
		
		int returnVal = fc.showOpenDialog(c);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			TorroviaParameters.dicopath = fc.getCurrentDirectory();
			return fc.getSelectedFile().getAbsolutePath();
		}
		else return null;
	}
	
	public static String selectIdxDico(TorroviaEnvironment env) {
		return selectIdxDico(env.mainFrame);
	}
	
	/**
	 * Adds an empty DicoPanel under a fixed title, then selects the last tab to bring it to the
	 * front.
	 */
	public static void createDico(TorroviaEnvironment env) {
		TorroviaContentPane pane = env.contentPane;
		pane.addPanel("new dico", new DicoPanel(pane));
		pane.setSelectedIndex(pane.getTabCount()-1);
	}
	
	/**
	 * Does nothing on cancel; on approval it stores the directory and passes the path to the other
	 * overload.
	 */
	public static void openDico(TorroviaEnvironment env, boolean editable) {
		JFileChooser fc = TorroviaFileChoosers.getOpenDicoFileChooser();
	
		int returnVal = fc.showOpenDialog(env.mainFrame);
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
	    	String path = fc.getSelectedFile().getAbsolutePath();
	    	TorroviaParameters.dicopath = fc.getCurrentDirectory();
	    	openDico(path,env,editable);
	    }
	}
	
	/**
	 * Loads the file before the tab is added, and reads the tab title from the panel after
	 * setFile; editable is passed on to load.
	 */
	public static void openDico(String path, TorroviaEnvironment env, boolean editable) {
		TorroviaContentPane pane = env.contentPane;
		DicoPanel dpanel = new DicoPanel(pane);
		dpanel.load(path, editable);
		dpanel.setFile(path);
		
		pane.addPanel(dpanel.getTitle(), dpanel);
		pane.setSelectedIndex(pane.getTabCount()-1);
	}
	
	/**
	 * Read-only panels are skipped without a message, and a missing or empty title leads to the
	 * save-as dialog.
	 */
	public void saveDico() {
		Component c = env.contentPane.getSelectedComponent();
		
		if (c instanceof DicoPanel) {
			DicoPanel dpanel = (DicoPanel)c;

			if (!dpanel.isEditable()) return;
			
			String path = dpanel.getTitle();
			if (path == null || path.equals("")) saveAsDico();
			else dpanel.save(path);
		}
		
	}
	
	/**
	 * The dialog opens before the selected tab is checked, so a choice made while a read-only or
	 * non-dictionary tab is selected only updates dicopath.
	 */
	public void saveAsDico() {
		JFileChooser fc = TorroviaFileChoosers.getSaveAsDicoFileChooser();
		
    	int returnVal = fc.showSaveDialog(env.mainFrame);
    	if (returnVal == JFileChooser.APPROVE_OPTION) {
    		File file = fc.getSelectedFile();
    		TorroviaParameters.dicopath = fc.getCurrentDirectory();
    		String path = file.getAbsolutePath();
    		
    		Component c = env.contentPane.getSelectedComponent();
    		
    		if (c instanceof DicoPanel) {
    			DicoPanel dpanel = (DicoPanel)c;
    			if (!dpanel.isEditable()) return;
    			
    			dpanel.save(path);
    			// Setting the title to the path lets later plain saves write to this file.
    			dpanel.setTitle(path);
    		}
    	}
	}
	
	/**
	 * Panels with no file path yet are ignored; otherwise the path is registered as a Dico
	 * resource along with env.dicos.
	 */
	public static void addToProject(TorroviaEnvironment env) {
		
		Component c = env.contentPane.getSelectedComponent();
		
		if (c instanceof DicoPanel) {
			DicoPanel dpanel = (DicoPanel)c;
			String path = dpanel.getAbsolutePath();
			
			if (path == null || path.equals("")) return;			
			ProjectActionListener.insertResource(path,"Dico",env,env.dicos);
 		}
	}
}
