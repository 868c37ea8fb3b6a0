package fr.torrovia.config;

import fr.torrovia.projects.TorroviaProject;

import java.io.File;

public class TorroviaParameters {
	
	// Specific parameters
	public static TorroviaProject currentProject = null;
	public static String LINGDIR     = "/home/user/torrovia/olivex";
	public static String BINDIR      = "/home/user/torrovia/olivex/bin";
	public static String LANGUAGE    = "french";
	public static String LOGFILE    = "/home/user/torrovia.log";

	// The last working directories
    public static File textfsapath = new File(System.getProperty("user.dir"));
    public static File textpath    = new File(System.getProperty("user.dir"));
    public static File graphpath   = new File(System.getProperty("user.dir"));
    public static File projectpath = new File(System.getProperty("user.dir"));
    public static File dicopath    = new File(System.getProperty("user.dir"));
	
    // Number of leading elements shared by both arrays
    public static int getPrefixSize(String[] t1,String[] t2) {
    	// Only the shorter length is compared, so an empty array gives 0 and a full match gives
    	// the shorter length.
    	int min = Math.min(t1.length,t2.length);
    	
    	for (int i = 0; i < min; ++i)
    		if (!t1[i].equals(t2[i]))
    			return i;

    	return min;
    }
    
	public static String getAppropriateRelativePath(String path) {
		
		// On Linux the path is passed through unchanged; every other system gets a path relative
		// to the root above BINDIR.
		if (System.getProperty("os.name").equals("Linux"))
			return path;
		
		boolean start = false;
		
		/* We have a path "path" and the binary directory BINDIR, assumed to be [rootpath]/bin
		 * (backslashes are turned into "/").
		 * Removing the final "/bin" from BINDIR gives [rootpath]; we build a path p relative
		 * to [rootpath] such that
		 *                      [rootpath]/p = path
		 */
		
		String pathp = path.replaceAll("\\\\", "/");
		// Assumes BINDIR ends with a four-character suffix such as "/bin"; with
		// "/home/user/torrovia/olivex/bin" the root is "/home/user/torrovia/olivex". A BINDIR
		// shorter than four characters throws here.
		String rootpath = BINDIR.substring(0,BINDIR.length()-4).replaceAll("\\\\", "/");	
		String ret = "";

		String[] tpathp = pathp.split("/");
		String[] trootpath = rootpath.split("/");
		// Example: path "C:/a/b/x.dic" against root "C:/a/c" gives a shared prefix of 2, then one
		// ".." and "b/x.dic", so the result is "../b/x.dic".
		int ps = getPrefixSize(tpathp,trootpath);

		// One ".." per root component past the shared prefix; start records that at least one was
		// written, so the path part must be joined with a slash.
		for (int i = ps; i < trootpath.length; ++i) {
			start = true;
			if (i != ps) ret += "/";
			ret += "..";
		}
		
		for (int i = ps; i < tpathp.length; ++i) {
			// A slash goes before every path component except the first one written, which needs
			// one only when ".." parts came before it.
			if ((start && i == ps) || i != ps) ret += "/";
			ret += tpathp[i];
		}
			
		return ret;
	}

}
