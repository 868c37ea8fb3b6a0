/*
 * Checks dictionary tabs through DicoActionListener: new, open and save of plain and gzip files,
 * read-only tabs that are not written, and processing chains run through ProcessInfo with the stub
 * tools in stubs/bin and stubs/ling. Each test opens a fresh workbench and writes lex.dic into a
 * temporary folder, which also receives the log.
 */
package fr.torrovia.dictionaries;

import static fr.torrovia.process.Support.find;
import static fr.torrovia.process.Support.run;
import static fr.torrovia.process.Support.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.torrovia.Torrovia;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.TorroviaException;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.process.ProcessInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DictionaryTest {

	/**
	 * Two dictionary lines; INDEX is the tab-separated index expected from them, where the empty
	 * lemma of le comes out as le.
	 */
	static final String LEX = "chats,chat.N+Anim:mp\nle,.DET:ms\n";
	static final String INDEX = "chats\tchat.N+Anim:mp\nle\tle.DET:ms\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TorroviaEnvironment env;
	DicoActionListener listener;
	File lex;

	@Before
	public void setUp() throws Exception {
		env = new Torrovia().env;
		// The action name none is never run through actionPerformed; the listener is only used to
		// reach the builder methods.
		listener = new DicoActionListener("none", env);
		// These are set after the workbench starts, so they replace whatever the constructor read
		// from system properties.
		TorroviaParameters.BINDIR = new File("stubs/bin").getAbsolutePath();
		TorroviaParameters.LINGDIR = new File("stubs/ling").getAbsolutePath();
		TorroviaParameters.LOGFILE = new File(tmp.getRoot(), "torrovia.log").getPath();
		lex = write(tmp.getRoot(), "lex.dic", LEX);
	}

	@After
	public void tearDown() {
		env.mainFrame.dispose();
	}

	DicoPanel selected() {
		return (DicoPanel)env.contentPane.getSelectedComponent();
	}

	static String gunzip(File f) throws Exception {
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(f))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void newOpenAndSavePlainAndCompressedDictionaries() throws Exception {
		new DicoActionListener("new", env).actionPerformed(null);
		assertEquals("new dico", env.contentPane.getTitleAt(env.contentPane.getSelectedIndex()));
		assertEquals("", selected().getTitle());

		DicoActionListener.openDico(lex.getPath(), env, true);
		assertEquals(lex.getPath(), env.contentPane.getTitleAt(env.contentPane.getSelectedIndex()));
		find(selected(), JTextArea.class).append("mange,manger.V:P3s\n");
		new DicoActionListener("save", env).actionPerformed(null);
		assertEquals(LEX + "mange,manger.V:P3s\n", Files.readString(lex.toPath()));

		File gz = new File(tmp.getRoot(), "lex.dic.xml.gz");
		try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(gz))) {
			out.write("<entry/>\n".getBytes(StandardCharsets.UTF_8));
		}
		DicoActionListener.openDico(gz.getPath(), env, true);
		JTextArea text = find(selected(), JTextArea.class);
		assertEquals("<entry/>\n", text.getText());
		text.append("<entry/>\n");
		new DicoActionListener("save", env).actionPerformed(null);
		// A name ending in .gz is read and written through gzip, so the file on disk is compressed
		// and gunzip is needed to compare it.
		assertEquals("<entry/>\n<entry/>\n", gunzip(gz));
	}

	@Test
	public void readOnlyDictionaryIsNotSaved() throws Exception {
		DicoActionListener.openDico(lex.getPath(), env, false);
		find(selected(), JTextArea.class).append("x,y.N\n");
		new DicoActionListener("save", env).actionPerformed(null);
		// The text area still takes the appended line, but save leaves the file as it was.
		assertEquals(LEX, Files.readString(lex.toPath()));
	}

	@Test
	public void delaToXmlOpensTheDictionaryItMade() throws Exception {
		DicoActionListener.openDico(lex.getPath(), env, true);
		ProcessInfo p = run(env, listener.buildDela2XmlCommands(env));
		assertTrue(p.output.getText(), p.output.getText().contains("The processing flow is done."));
		// After conversion the selected tab is the new lex.dic.xml.gz beside the source, titled by
		// its absolute path.
		assertEquals(lex.getAbsolutePath() + ".xml.gz", selected().getTitle());
		String xml = find(selected(), JTextArea.class).getText();
		assertTrue(xml, xml.contains("<lemma>chat</lemma>") && xml.contains("plural"));
	}

	@Test
	public void missingCorrespondenceFileStopsTheTranscoding() throws Exception {
		// Pointing LINGDIR at the empty temporary folder leaves the conversion without its
		// correspondence file, so the chain reports an exit value and lex.dic stays the selected
		// tab.
		TorroviaParameters.LINGDIR = tmp.getRoot().getPath();
		DicoActionListener.openDico(lex.getPath(), env, true);
		ProcessInfo p = run(env, listener.buildDela2XmlCommands(env));
		assertTrue(p.output.getText().contains("is the exit value"));
		assertEquals(lex.getPath(), selected().getTitle());
	}

	@Test
	public void indexingDicAndXmlDictionaries() throws Throwable {
		File idx = new File(tmp.getRoot(), "lex.idx");
		DicoActionListener.openDico(lex.getPath(), env, true);
		run(env, listener.buildCompressCommands(env));
		assertEquals(INDEX, Files.readString(idx.toPath()));
		assertTrue(idx.delete());

		run(env, listener.buildDela2XmlCommands(env));
		run(env, listener.buildCompressCommands(env));
		assertEquals(INDEX, Files.readString(idx.toPath()));
		// Indexing the selected lex.dic.xml.gz writes lex.idx, not lex.dic.idx, so the whole
		// .dic.xml.gz suffix is replaced.
		assertFalse(new File(tmp.getRoot(), "lex.dic.idx").exists());
	}

	@Test(expected = TorroviaException.class)
	public void indexingAnotherNameIsAnError() throws Throwable {
		// A dictionary named lex.txt can't be indexed: building the chain throws before anything
		// runs.
		DicoActionListener.openDico(write(tmp.getRoot(), "lex.txt", LEX).getPath(), env, true);
		listener.buildCompressCommands(env);
	}
}
