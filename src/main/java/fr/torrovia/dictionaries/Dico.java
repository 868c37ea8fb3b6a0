/*
 * Holds a dictionary file path with an integer priority. Equality and hashing use only the path,
 * so two entries with the same path but different priorities are equal.
 */
package fr.torrovia.dictionaries;

import java.io.File;

public class Dico {

	public static int DEFAULT_PRIORITY = 10;
	
	private String path;
	private int priority;
	
	public Dico(String _path) {
		path = _path;
		priority = DEFAULT_PRIORITY;
	}
	
	public Dico(String _path, String _priority) {
		path = _path;
		setPriority(_priority);
	}
	
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Falls back to DEFAULT_PRIORITY when the text is not an integer, so "high" gives 10.
	 */
	public void setPriority(String _priority) {
		try { priority = Integer.parseInt(_priority); }
		catch (NumberFormatException e) {
			priority = DEFAULT_PRIORITY;
		}
	}
	
	public String getPath() {
		return path;
	}
	
	public String toString() {
		// Display of dictionary with its priority level
		return (new File(path).getName()) + " (" + priority + ")";
	}
	
	public boolean equals(Object arg0) {

		if (arg0 == null) return false;
		if (arg0 instanceof Dico) {
			Dico pdico = (Dico)arg0;
			return path.equals(pdico.path);
		}
		return false;
	}
	
	public int hashCode() { return path.hashCode(); }
}
