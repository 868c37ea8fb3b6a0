package fr.torrovia.process;

import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.dictionaries.DicoActionListener;
import fr.torrovia.projects.ProjectActionListener;
import fr.torrovia.texts.TextActionListener;
import fr.torrovia.texts.TextFsa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 
 * This class is a JDialog that is used to run processing chains
 */
public class ProcessInfo extends JDialog {

/** number of the current task */
int currentTask;

/** suffix used for executable files */
String sufexe;

/** list of tasks. Each task is a Command.
 * Command
 * may be a prog, file or torrovia command */
ArrayList tasks;

/** reference to the current process (when a prog is executed) */
Process currentProcess;

/** TextArea that contains messages */
public JTextArea output;

/** Button to close the dialog after the processing */
JButton ok;

/** Button to cancel execution of the processing while it is running */
JButton cancel;

/** the false value means that the processing is not yet done and that it is running */
volatile boolean end;

/** Environment wrapping all resources */
TorroviaEnvironment env;

/**
 * Constructor
 * @param t list of tasks
 * @param environment Environment wrapping the list of Projects
 */
public ProcessInfo(ArrayList t, TorroviaEnvironment environment) {
	super(environment.mainFrame,"Process");
	env = environment;
	setSize(400,350);

	tasks = t;
	end = false;
	sufexe = "";
	// Any OS whose name is not exactly "Linux" gets ".exe". Every program name tested in
	// launchFileProcess and launchTorroviaProcess includes this suffix, so a copy task must be
	// named "cp" on Linux and "cp.exe" elsewhere.
	if (!System.getProperty("os.name").equals("Linux")) sufexe = ".exe";
	currentProcess = null;
	currentTask = 0;
	output = new JTextArea();
	JScrollPane sc = new JScrollPane(output);
	sc.setPreferredSize(new Dimension(400,270));
	output.setLineWrap(true);
	ok = new JButton("OK");
	// The anonymous listeners below need a reference to the dialog itself, since "this" inside
	// them is the listener.
	final ProcessInfo dial = this;
	ok.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// OK hides the dialog only once the task loop has finished or stopped. While tasks are
			// running it does nothing.
			if (end) dial.setVisible(false);
		}	
	});
	cancel = new JButton("Cancel");
	cancel.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only a running external program is destroyed. The dialog is hidden in every case.
			if (!end && currentProcess != null) currentProcess.destroy();
			dial.setVisible(false);
		}
	});
	JPanel buttonPanel = new JPanel();
	buttonPanel.add(ok);
	buttonPanel.add(cancel);
	Container con = getContentPane();
	con.add(sc,BorderLayout.NORTH);
	con.add(buttonPanel,BorderLayout.SOUTH);
}

/**
 * Appends an error message to the output
 * @param s the message string
 */
public synchronized void printError(String s) {
	output.setForeground(Color.RED);
	output.append(s);
	output.append("\n");
	output.setForeground(Color.BLACK);
}

/**
 * Sets the output message
 * @param s the message string
 */
public synchronized void print(String s) {
	output.setForeground(Color.BLACK);
	output.append(s);
}

/**
 * Sets the output message ending it with a newline
 * @param s the message string
 */
public void println(String s) {
	print(s+"\n");
}

/** 
 * Sets the current command in the log file
 * @param s the command line
 */
public void printLogFile(String s) {
	try (FileWriter f = new FileWriter(TorroviaParameters.LOGFILE,true)) {
	  // The log is opened in append mode, so each command adds one line. Write errors are ignored
	  // so that logging never stops the processing.
	  f.write(s+"\n");
	} catch (IOException io) {
	}
}

/**
 * Starts the execution of the processing
 */
public void start() {
	// With a null or empty task list the dialog is never shown.
	if ((tasks == null) || (tasks.size() == 0))
		return;
	setVisible(true);
	// Tasks run on their own thread so that the dialog stays responsive and Cancel can be clicked
	// meanwhile.
	Thread th = new Thread() {
		@Override
		public void run() {
		  try {
			if (tasks == null) return;
			currentTask = 0;
			// Tasks run strictly in list order. The first ProcessException ends the loop, skips
			// the remaining tasks and still sets end to true.
			while (currentTask < tasks.size()) {
				launchProcess(tasks.get(currentTask));
				currentTask++;
			}
			println("\nThe processing flow is done.");
			end = true;
		  } catch (ProcessException e) {
			  end = true;
		  }
		}
	};
	th.start();
}

/**
 * Launches a command specified by an Object parameter
 * @param comm the specified command
 * @throws ProcessException if the process encounters an error 
 */
public void launchProcess(Object comm) throws ProcessException {
	// Anything that is not a Command of type PROG, FILE or TORROVIA is an error and stops the
	// processing.
	try {
		if (comm instanceof Command) {
			Command command = (Command)comm;
			if (command.getType() == Command.PROG) {
				launchProgProcess(command);
				return;
			}
			if (command.getType() == Command.FILE) {
				launchFileProcess(command);
				return;
			}
			if (command.getType() == Command.TORROVIA) {
				launchTorroviaProcess(command);
				return;
			}
		}
		throw new ProcessException();
	} catch (ProcessException e) {
		throw new ProcessException();
	}
}

/**
 * Copies file as specified by a command array (source and destination)
 * @param fileTable the command array
 * @throws ProcessException if the process needs to be cancelled
 */
void copyFile(String[] fileTable) throws ProcessException {
	int c;
	try (BufferedInputStream f1 = new BufferedInputStream(new FileInputStream(fileTable[1]));
		BufferedOutputStream f2 = new BufferedOutputStream(new FileOutputStream(fileTable[2]))) {
		// fileTable[1] is the source and fileTable[2] the destination. The bytes are copied one at
		// a time through buffered streams.
		while ((c=f1.read()) != -1)
			f2.write(c);
	} catch (IOException e) {
		printError(fileTable[1]+" cannot be copied into "+fileTable[2]);
		throw new ProcessException();
	}
}

/**
 * Renames file as specified by a command array (source and destination)
 * @param fileTable the command array
 * @throws ProcessException if the process needs to be cancelled
 */
void moveFile(String[] fileTable) throws ProcessException {
	File f1 = new File(fileTable[1]);
	File f2 = new File(fileTable[2]);
	println("Moving file...");
	// renameTo reports failure only through its return value, so that value is turned into a
	// ProcessException here.
	if (!f1.renameTo(f2)) {
		printError(f1.getAbsolutePath()+" cannot be renamed to "+f2.getAbsolutePath());
		throw new ProcessException();
	}
}

/**
 * Deletes a file as specified by a command array
 * @param fileTable the command array
 */
void deleteFile(String[] fileTable) {
	File f = new File(fileTable[1]);
	println("Deleting file "+f.getAbsolutePath()+"...");
	// The result of delete is ignored, so a missing or locked file does not stop the processing.
	f.delete();
}

/**
 * Creates a directory as specified by a command array
 * @param fileTable the command array
 * @throws ProcessException if the process needs to be cancelled
 */
void createDir(String[] fileTable) throws ProcessException {
	File f = new File(fileTable[1]);
	println("Creating directory...");
	// An existing path counts as success. mkdir creates only the last level, so the parent
	// directory must already exist.
	if (f.exists()) return;
	if (!f.mkdir()) {
		printError("Cannot create directory "+fileTable[1]);
		throw new ProcessException();
	}
}

/**
 * Launches a file command (copy,move,delete,create)
 * @param c the command
 * @throws ProcessException if the process needs to be cancelled
 */
public void launchFileProcess(Command c) throws ProcessException {
	String proc = c.getProg();
	printLogFile(c.toString());
	try {
		// A program name that matches none of these four is ignored without any error.
		if (proc.equals("mv"+sufexe))
			moveFile(c.getCommand());
		else if (proc.equals("mkdir"+sufexe))
			createDir(c.getCommand());
		else if (proc.equals("cp"+sufexe)) 
			copyFile(c.getCommand());
		else if (proc.equals("rm"+sufexe))
			deleteFile(c.getCommand());
	} catch (ProcessException e) {
		throw new ProcessException();
	}
}

/**
 * Sets the current display image to show sentence automatons
 */
public void tfsaView() {
	Component comp = env.contentPane.getSelectedComponent();
	if (comp instanceof TextFsa) {
		TextFsa t = (TextFsa)comp;
		t.setSentenceImage();
		t.validate();
		t.repaint();
	}
}

/**
 * Launch an Torrovia command
 * @param c the command
 * @throws ProcessException if the process needs to be cancelled 
 */
public void launchTorroviaProcess(Command c) throws ProcessException{
	// Each recognised name returns normally. Any other name ends in a ProcessException.
	String proc = c.getProg();
	printLogFile(c.toString());
	String[] tab = c.getCommand();
	if (proc.equals("opendic"+sufexe))
		DicoActionListener.openDico(tab[1],env,true);
	else if (proc.equals("opentext"+sufexe))
		TextActionListener.openText(tab[1],env,true);
	else if (proc.equals("opentextfsa"+sufexe))
		TextActionListener.openTextFsa(tab[1],env,true);
	else if (proc.equals("opentextfsawithoutnewprocessframe"+sufexe))
		TextActionListener.openTextFsa(tab[1],env,false);
	else if (proc.equals("openreadtext"+sufexe))
		TextActionListener.openText(tab[1],env,false);
	else if (proc.equals("tfsaview"+sufexe))
		tfsaView();
	else if (proc.equals("addtext"+sufexe))
		TextActionListener.addText(tab[1],env);
	else if (proc.equals("browse"+sufexe)) {
		ProjectActionListener.browseResource(env,tab[1]);
	}
	else
		throw new ProcessException();
}

/**
 * Launches a program command and waits for its end
 * @param c the command
 * @throws ProcessException if the process needs to be cancelled
 */
public void launchProgProcess(Command c) throws ProcessException {
	try {
		printLogFile(c.toString());
		println("Processing with "+c.getProg()+"...");
		// The command array is passed to exec without a shell, so element 0 is the program and
		// each remaining element is one argument.
		currentProcess = Runtime.getRuntime().exec(c.getCommand());
		BufferedReader res = new BufferedReader(new InputStreamReader(currentProcess.getInputStream()));
		BufferedReader error = new BufferedReader(new InputStreamReader(currentProcess.getErrorStream()));
		// stdout and stderr are drained on separate threads. This lets the child keep writing
		// while waitFor blocks.
		DisplayResultThread out = new DisplayResultThread(res,this);
		DisplayResultThread err = new DisplayResultThread(error,this);
		out.start();
		err.start();
		currentProcess.waitFor();
		// A non-zero exit code stops the whole processing chain.
		if (currentProcess.exitValue() != 0) {
			printError("\n"+currentProcess.exitValue()+" is the exit value! ERROR!");
			throw new ProcessException();
		}
	} catch (IOException e) {
		printError("\nCannot launch process "+c.getProg()+"\n"+e.toString());
		throw new ProcessException();
	}
	catch (InterruptedException e) {
		printError("\nProcess "+c.getProg()+" was interrupted");
		throw new ProcessException();
	}
}

}
