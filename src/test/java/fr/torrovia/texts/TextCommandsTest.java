/*
 * Checks the processing-chain commands that open dictionaries, texts and automaton images, by
 * looking at the tabs they leave in the environment's content pane. Automaton images are small
 * PNGs whose width marks which file, or which version of a file, a TextFsa tab is showing.
 * shownWidth reads that width back from the tab's first JLabel.
 */
package fr.torrovia.texts;

import static fr.torrovia.process.Support.command;
import static fr.torrovia.process.Support.find;
import static fr.torrovia.process.Support.run;
import static fr.torrovia.process.Support.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.torrovia.Torrovia;
import fr.torrovia.TorroviaContentPane;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.dictionaries.DicoPanel;
import fr.torrovia.process.Command;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The in-app commands of processing chains that open texts, dictionaries and automata.
 */
public class TextCommandsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TorroviaEnvironment env;
	TorroviaContentPane pane;

	@Before
	public void setUp() throws Exception {
		env = new Torrovia().env;
		pane = env.contentPane;
		TorroviaParameters.LOGFILE = new File(tmp.getRoot(), "torrovia.log").getPath();
	}

	@After
	public void tearDown() {
		env.mainFrame.dispose();
	}

	@Test
	public void openDicTextAndReadOnlyText() throws Exception {
		String text = write(tmp.getRoot(), "a.txt", "Le chat dort.").getPath();
		String dic = write(tmp.getRoot(), "a.dic", "chat,.N:ms").getPath();
		run(env, command(Command.TORROVIA, "opendic", "opendic", dic),
				command(Command.TORROVIA, "opentext", "opentext", text),
				command(Command.TORROVIA, "openreadtext", "openreadtext", text));
		// One tab per command, in command order: dictionary, editable text, read-only text.
		assertEquals(3, pane.getTabCount());
		assertTrue(pane.getComponentAt(0) instanceof DicoPanel);
		TextPanel editable = (TextPanel)pane.getComponentAt(1);
		TextPanel readOnly = (TextPanel)pane.getComponentAt(2);
		// The same text file is opened twice; this checks the editable tab is a text tab and not a
		// dictionary one.
		assertFalse(editable instanceof DicoPanel);
		assertEquals("Le chat dort.", find(editable, JTextArea.class).getText());
		assertTrue(editable.isEditable());
		assertFalse(readOnly.isEditable());
	}

	static String png(File dir, String name, int width) throws Exception {
		File f = new File(dir, name);
		// Only the width varies; the height is fixed at 10 pixels and the pixels keep their
		// initial black.
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getPath();
	}

	static int shownWidth(Object fsa) {
		// The icon width of the first JLabel in the tab, found depth-first by Support.find,
		// identifies the image loaded.
		return find((TextFsa)fsa, JLabel.class).getIcon().getIconWidth();
	}

	@Test
	public void automatonTabsShowTheImageAnew() throws Exception {
		String first = png(tmp.getRoot(), "s1.png", 10);
		String second = png(tmp.getRoot(), "s2.png", 20);
		run(env, command(Command.TORROVIA, "opentextfsa", "opentextfsa", first));
		assertEquals(10, shownWidth(pane.getSelectedComponent()));

		// Loading the 20-pixel image without a new frame is expected to replace the image in the
		// one automaton tab rather than add a tab.
		run(env, command(Command.TORROVIA, "opentextfsawithoutnewprocessframe", "opentextfsawithoutnewprocessframe", second));
		assertEquals(1, pane.getTabCount());
		assertEquals(20, shownWidth(pane.getSelectedComponent()));

		// s2.png is rewritten 30 pixels wide on disk. tfsaview, given no file, is expected to show
		// the new width, so it has to read the file again rather than reuse the image already
		// shown.
		png(tmp.getRoot(), "s2.png", 30);
		run(env, command(Command.TORROVIA, "tfsaview", "tfsaview"));
		assertEquals(30, shownWidth(pane.getSelectedComponent()));

		// opentextfsa on a file already shown is expected to open a second tab.
		run(env, command(Command.TORROVIA, "opentextfsa", "opentextfsa", first));
		assertEquals(2, pane.getTabCount());
	}
}
