/*
 * Checks how ProcessInfo runs a chain of Command objects. Program output and the closing message
 * are expected in its output area, and each command is expected as one line in the file named by
 * TorroviaParameters.LOGFILE. A failing step is expected to stop the steps after it. Each test
 * gets a new Torrovia environment and an empty log in a temporary folder, then runs its chain
 * through Support.run, which starts the ProcessInfo, polls its end flag and hides it. The last
 * test fakes a Windows system to check TorroviaParameters.getAppropriateRelativePath.
 */
package fr.torrovia.process;

import static fr.torrovia.process.Support.command;
import static fr.torrovia.process.Support.run;
import static fr.torrovia.process.Support.waitUntil;
import static fr.torrovia.process.Support.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.torrovia.Torrovia;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessInfoTest {

	/**
	 * A fresh directory for each test, deleted afterwards, so files made by one chain never affect
	 * another test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TorroviaEnvironment env;
	File log;

	@Before
	public void setUp() throws Exception {
		env = new Torrovia().env;
		log = tmp.newFile("torrovia.log");
		// LOGFILE is a static field, so each test repoints it at its own empty file and the log
		// assertions count only lines written during that test.
		TorroviaParameters.LOGFILE = log.getPath();
	}

	@After
	public void tearDown() {
		env.mainFrame.dispose();
	}

	@Test
	public void programOutputReachesTheDialogAndTheLog() throws Exception {
		// Support.command takes the type, the program, then the arguments, so "sh" appears twice:
		// once as the program and once as the first argument.
		final ProcessInfo p = run(env, command(Command.PROG, "sh", "sh", "-c", "echo hello from sh"));
		// waitUntil gives up silently after 200 polls of 50 ms, about 10 s, so if the text never
		// appears it is the assertion below that fails.
		waitUntil(() -> p.output.getText().contains("hello from sh"));
		assertTrue(p.output.getText().contains("hello from sh"));
		assertTrue(p.output.getText().contains("The processing flow is done."));
		// The log line is the arguments joined by single spaces: "sh", "-c" and "echo hello from
		// sh" give "sh -c echo hello from sh", with no quoting kept.
		assertEquals("sh -c echo hello from sh\n", Files.readString(log.toPath()));
	}

	@Test
	public void nonZeroExitStopsTheChain() throws Exception {
		// Only the second command would create this directory, so its absence shows the chain
		// stopped after the failing first step.
		File dir = new File(tmp.getRoot(), "never");
		ProcessInfo p = run(env, command(Command.PROG, "sh", "sh", "-c", "exit 3"),
				command(Command.FILE, "mkdir", "mkdir", dir.getPath()));
		assertTrue(p.output.getText().contains("3 is the exit value"));
		assertFalse(p.output.getText().contains("The processing flow is done."));
		assertFalse(dir.exists());
	}

	@Test
	public void fileOperationsRunInOrder() throws Exception {
		File dir = new File(tmp.getRoot(), "made");
		File a = write(tmp.getRoot(), "a.txt", "content");
		File copy = new File(dir, "b.txt");
		File moved = new File(dir, "c.txt");
		// Each step needs the one before it: cp needs the made directory, mv needs the copy, and
		// rm removes the source after it was copied, so the final state holds only if they ran in
		// this order.
		ProcessInfo p = run(env, command(Command.FILE, "mkdir", "mkdir", dir.getPath()),
				command(Command.FILE, "cp", "cp", a.getPath(), copy.getPath()),
				command(Command.FILE, "mv", "mv", copy.getPath(), moved.getPath()),
				command(Command.FILE, "rm", "rm", a.getPath()));
		assertTrue(p.output.getText().contains("The processing flow is done."));
		assertFalse(a.exists());
		assertFalse(copy.exists());
		assertEquals("content", Files.readString(moved.toPath()));
		assertEquals(4, Files.readAllLines(log.toPath()).size());
	}

	@Test
	public void failedFileOperationStopsTheChain() throws Exception {
		File dir = new File(tmp.getRoot(), "never");
		// The source file does not exist, so the rename is expected to fail whatever the target
		// "x" is.
		ProcessInfo p = run(env, command(Command.FILE, "mv", "mv", new File(tmp.getRoot(), "missing").getPath(), "x"),
				command(Command.FILE, "mkdir", "mkdir", dir.getPath()));
		assertTrue(p.output.getText().contains("cannot be renamed"));
		assertFalse(dir.exists());
	}

	@Test
	public void commandOfNoKnownTypeStopsTheChain() throws Exception {
		File dir = new File(tmp.getRoot(), "never");
		// Type 7 with no arguments is expected to halt the chain like a failure: no closing
		// message, and the mkdir after it never runs.
		ProcessInfo p = run(env, command(7, "what"), command(Command.FILE, "mkdir", "mkdir", dir.getPath()));
		assertFalse(p.output.getText().contains("The processing flow is done."));
		assertFalse(dir.exists());
	}

	@Test
	public void relativePathsOnOtherSystems() {
		String os = System.getProperty("os.name");
		String bindir = TorroviaParameters.BINDIR;
		// os.name and BINDIR are process-wide, so the saved values are put back in finally even
		// when an assertion fails.
		try {
			System.setProperty("os.name", "Windows 10");
			TorroviaParameters.BINDIR = "C:\\a\\c\\bin";
			// The expected paths are relative to C:\a\c, the parent of BINDIR: C:\a\b\x.dic goes
			// up one level from c to reach b, and the result uses forward slashes.
			assertEquals("../b/x.dic", TorroviaParameters.getAppropriateRelativePath("C:\\a\\b\\x.dic"));
			// Forward slashes in the input are expected to work on the faked Windows too.
			assertEquals("d/x.dic", TorroviaParameters.getAppropriateRelativePath("C:/a/c/d/x.dic"));
		} finally {
			System.setProperty("os.name", os);
			TorroviaParameters.BINDIR = bindir;
		}
	}
}
