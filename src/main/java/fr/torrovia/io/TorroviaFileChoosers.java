/*
 * Builds a fresh JFileChooser for each kind of resource, opening in the folder kept for that kind
 * in TorroviaParameters and filtered by file-name suffix. Some getters only return another's
 * chooser, so graph select and save-as use the open-graph filter, and dictionary save-as uses the
 * open-dictionary one. Callers store the folder back after a choice, as selectText does.
 */
package fr.torrovia.io;

import fr.torrovia.config.TorroviaParameters;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File choosers starting in the last folder used for each kind of resource.
 */
public class TorroviaFileChoosers {

	public static JFileChooser getOpenGraphFileChooser() {
		return create(TorroviaParameters.graphpath, "Graphs (*.xgrf, *.grf)", new String[] {".xgrf", ".grf"});
	}

	public static JFileChooser getSelectGraphFileChooser() {
		return getOpenGraphFileChooser();
	}

	public static JFileChooser getSaveAsGraphFileChooser() {
		return getOpenGraphFileChooser();
	}

	public static JFileChooser getExportGraphFileChooser() {
		return create(TorroviaParameters.graphpath, "DOT files (*.dot)", new String[] {".dot"});
	}

	public static JFileChooser getOpenDicoFileChooser() {
		return create(TorroviaParameters.dicopath, "Dictionaries (*.dic, *.dic.xml.gz)", new String[] {".dic", ".dic.xml.gz"});
	}

	public static JFileChooser getSaveAsDicoFileChooser() {
		return getOpenDicoFileChooser();
	}

	public static JFileChooser getOpenIdxDicoFileChooser() {
		return create(TorroviaParameters.dicopath, "Indexed dictionaries (*.idx)", new String[] {".idx"});
	}

	public static JFileChooser getOpenTextFileChooser() {
		return create(TorroviaParameters.textpath, "Texts (*.txt)", new String[] {".txt"});
	}

	/**
	 * A chooser in dir showing folders and the files whose name ends with one of the suffixes.
	 */
	private static JFileChooser create(File dir, final String description, final String[] suffixes) {
		JFileChooser fc = new JFileChooser(dir);
		fc.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				// A name matches if it ends with any suffix, so lex.dic.xml.gz passes through
				// .dic.xml.gz though not through .dic; folders always pass so the user can move
				// between them.
				for (int i = 0; i < suffixes.length; i++)
					if (f.getName().endsWith(suffixes[i])) return true;
				return f.isDirectory();
			}

			public String getDescription() {
				return description;
			}
		});
		return fc;
	}
}
