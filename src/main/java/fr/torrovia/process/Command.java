package fr.torrovia.process;

import java.util.ArrayList;

/**
 * One step of a processing chain run by ProcessInfo: an external program (PROG), a file
 * operation (FILE) or an in-app command (TORROVIA)
 */
public class Command {

/** an external program, run with its arguments */
public static final int PROG = 0;
/** a file operation: mv, mkdir, cp or rm */
public static final int FILE = 1;
/** a command carried out inside the application */
public static final int TORROVIA = 2;

/** name shown and matched */
String prog = "";

/** type of the command */
int type = PROG;

/** the arguments, element 0 being the program's path or the operation's name */
ArrayList arguments = new ArrayList();

/**
 * prog only names the command. getCommand does not include it.
 */
public void setProg(String p) {
	prog = p;
}

public String getProg() {
	return prog;
}

public void setType(int t) {
	type = t;
}

public int getType() {
	return type;
}

public void addArgument(String arg) {
	arguments.add(arg);
}

/**
 * Returns the arguments as they are given to exec
 * @return the command array
 */
public String[] getCommand() {
	// Only Strings are ever added, so the cast holds. The order is the order of addArgument.
	return (String[])arguments.toArray(new String[arguments.size()]);
}

/**
 * Returns the command line written to the log
 */
public String toString() {
	// Arguments are joined unquoted, so a logged argument holding a space can't be told apart from
	// two.
	return String.join(" ",getCommand());
}

}
