package fr.torrovia.process;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Copies the lines of a program's output into a ProcessInfo dialog
 */
public class DisplayResultThread extends Thread {

/** the output of the program */
BufferedReader reader;

/** the dialog showing it */
ProcessInfo info;

public DisplayResultThread(BufferedReader r, ProcessInfo p) {
	reader = r;
	info = p;
}

@Override
public void run() {
	String line;
	try {
		// Runs until the program closes its output. A read error ends the copy silently, and the
		// lines already shown stay.
		while ((line = reader.readLine()) != null)
			info.println(line);
	} catch (IOException e) {
	}
}

}
