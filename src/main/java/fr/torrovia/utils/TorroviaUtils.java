package fr.torrovia.utils;

import java.io.File;

public class TorroviaUtils {

	/**
	 * Returns the file-name part of a path, as used for tab titles.
	 */
	public static String getFileName(String path) {
		// Keeps only the last name element: "/data/t.png" gives "t.png".
		return new File(path).getName();
	}
}
