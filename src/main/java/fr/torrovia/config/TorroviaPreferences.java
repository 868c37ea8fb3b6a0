/*
 * Holds one global data directory path as a mutable static.
 */
package fr.torrovia.config;

public class TorroviaPreferences {

	public static String torroviaDataPath = "/home/user/data";
	
}
