/*
 * Opens texts and sentence-automaton images as tabs of the content pane, and passes text files to
 * the project's list; each new tab is selected once added.
 */
package fr.torrovia.texts;

import fr.torrovia.TorroviaContentPane;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.io.TorroviaFileChoosers;
import fr.torrovia.projects.ProjectActionListener;
import fr.torrovia.utils.TorroviaUtils;

import java.awt.Component;

import javax.swing.JFileChooser;

public class TextActionListener {

	public static void openText(String path, TorroviaEnvironment env, boolean editable) {
		TorroviaContentPane pane = env.contentPane;
		TextPanel tpanel = new TextPanel(pane);
		tpanel.load(path, editable);
		// setFile after load makes the path the tab title; a read failure only shows an error
		// dialog inside load, so the tab is still added, empty.
		tpanel.setFile(path);

		pane.addPanel(tpanel.getTitle(), tpanel);
		pane.setSelectedIndex(pane.getTabCount()-1);
	}

	public static void addText(String path, TorroviaEnvironment env) {
		ProjectActionListener.insertResource(path,"Text",env,env.texts);
	}

	public static String selectText(TorroviaEnvironment env) {
		JFileChooser fc = TorroviaFileChoosers.getOpenTextFileChooser();

		if (fc.showOpenDialog(env.mainFrame) != JFileChooser.APPROVE_OPTION) return null;
		// The folder is remembered only when the user approves, so the next text chooser opens
		// there.
		TorroviaParameters.textpath = fc.getCurrentDirectory();
		return fc.getSelectedFile().getAbsolutePath();
	}

	/**
	 * newTab false reuses the selected automaton tab, when there is one.
	 */
	public static void openTextFsa(String path, TorroviaEnvironment env, boolean newTab) {
		TorroviaContentPane pane = env.contentPane;
		Component c = pane.getSelectedComponent();
		TextFsa fsa;
		// Reusing just changes the path of the tab shown; either way setSentenceImage then reads
		// the image file again.
		if (!newTab && c instanceof TextFsa) {
			fsa = (TextFsa)c;
			fsa.setPath(path);
		}
		else {
			fsa = new TextFsa(path);
			pane.addPanel(TorroviaUtils.getFileName(path), fsa);
			pane.setSelectedIndex(pane.getTabCount()-1);
		}
		fsa.setSentenceImage();
	}
}
