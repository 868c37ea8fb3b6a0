/*
 * Checks the project lists of a new Torrovia environment. The tests cover adding the file of the
 * selected tab and inserting through InsertResourceDialog. They also cover opening, editing,
 * reprioritizing and removing entries through ProjectActionListener, and the addtext and browse
 * commands of processing chains. setUp writes a one-entry dictionary, a two-box graph and a
 * one-sentence text in a temporary folder and points the log there. tearDown disposes the main
 * frame.
 */
package fr.torrovia.projects;

import static fr.torrovia.process.Support.button;
import static fr.torrovia.process.Support.command;
import static fr.torrovia.process.Support.dialog;
import static fr.torrovia.process.Support.find;
import static fr.torrovia.process.Support.run;
import static fr.torrovia.process.Support.waitUntil;
import static fr.torrovia.process.Support.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import fr.torrovia.Torrovia;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.dictionaries.DicoActionListener;
import fr.torrovia.dictionaries.DicoPanel;
import fr.torrovia.grammars.GraphActionListener;
import fr.torrovia.process.Command;
import fr.torrovia.process.ProcessInfo;
import fr.torrovia.texts.TextActionListener;
import fr.torrovia.texts.TextPanel;
import fr.umlv.unitex.GraphFrame;

import java.awt.Desktop;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TorroviaEnvironment env;
	File dic, graph, text;

	@Before
	public void setUp() throws Exception {
		env = new Torrovia().env;
		TorroviaParameters.LOGFILE = new File(tmp.getRoot(), "torrovia.log").getPath();
		dic = write(tmp.getRoot(), "lex.dic", "chat,.N:ms\n");
		// A minimal graph in the format UnitexAction.loadGraph reads: the #Unigraph line, an empty
		// header closed by "#", a box count of 2, then the "<E>" box at 70,200 with one transition
		// to box 1, and a final box with none.
		graph = write(tmp.getRoot(), "g.grf", "#Unigraph\n#\n2\n\"<E>\" 70 200 1 1\n\"\" 600 200 0\n");
		text = write(tmp.getRoot(), "t.txt", "Le chat dort.");
	}

	@After
	public void tearDown() {
		env.mainFrame.dispose();
	}

	void action(String name, JList list) {
		// Runs the named ProjectActionListener action directly with a null event; list is the
		// project list it acts on, null for insertSelected.
		new ProjectActionListener(name, env, list).actionPerformed(null);
	}

	@Test
	public void addToProjectPutsTheSelectedTabsFileInItsList() {
		// The dictionary is added twice, by addToProject and by insertSelected, yet one entry is
		// expected below: a file already in the list is not added again.
		DicoActionListener.openDico(dic.getPath(), env, true);
		DicoActionListener.addToProject(env);
		action("insertSelected", null);
		GraphActionListener.openGraph(graph.getPath(), env);
		new GraphActionListener("addtoproject", env).actionPerformed(null);
		TextActionListener.openText(text.getPath(), env, true);
		action("insertSelected", null);
		// A new, unsaved graph is selected last, and the graph list is still expected to hold one
		// entry after insertSelected.
		GraphActionListener.newGraph(env);
		action("insertSelected", null);

		assertEquals(1, env.dicos.getModel().getSize());
		// The entry shows the file name and its priority in parentheses; 10 is expected when none
		// was set.
		assertEquals("lex.dic (10)", env.dicos.getModel().getElementAt(0).toString());
		assertEquals(1, env.grfs.getModel().getSize());
		assertEquals("g.grf", env.grfs.getModel().getElementAt(0).toString());
		// The text list holds the absolute path as a plain string, not a wrapper object.
		assertEquals(text.getAbsolutePath(), env.texts.getModel().getElementAt(0));
	}

	@Test
	public void insertResourceDialogChoosesTheList() {
		// getDefaultType on the graph list gives the type preselected in the dialog, and the
		// insert below is expected to land in the graph list.
		InsertResourceDialog dialog = new InsertResourceDialog(null, env, ProjectActionListener.getDefaultType(env.grfs));
		find(dialog.getContentPane(), JTextField.class).setText(graph.getPath());
		button(dialog.getContentPane(), "Insert").doClick();
		// insertChosen reads what the dialog was closed with, so it runs after the button click.
		ProjectActionListener.insertChosen(env, dialog);
		// The Grammar entry keeps the path exactly as typed.
		assertEquals(graph.getPath(), ((fr.torrovia.grammars.Grammar)env.grfs.getModel().getElementAt(0)).getPath());

		dialog = new InsertResourceDialog(null, env, "Text");
		find(dialog.getContentPane(), JTextField.class).setText(text.getPath());
		// Cancel is expected to leave nothing for insertChosen to insert, even with a path typed.
		button(dialog.getContentPane(), "Cancel").doClick();
		ProjectActionListener.insertChosen(env, dialog);
		assertEquals(0, env.texts.getModel().getSize());
	}

	@Test
	public void listItemsOpenRemoveAndTakePriorities() {
		ProjectActionListener.insertResource(dic.getPath(), "Dico", env, env.dicos);
		ProjectActionListener.insertResource(graph.getPath(), "Graph", env, env.grfs);
		ProjectActionListener.insertResource(text.getPath(), "Text", env, env.texts);
		// No index is selected in the dictionary list yet, and one tab is still expected to open.
		action("openresource", env.dicos);
		assertEquals(1, env.contentPane.getTabCount());

		env.dicos.setSelectedIndex(0);
		// The priority is given as text: "3" turns the label from "lex.dic (10)" into "lex.dic
		// (3)".
		ProjectActionListener.setPriority(env.dicos, "3");
		assertEquals("lex.dic (3)", env.dicos.getModel().getElementAt(0).toString());
		action("openresource", env.dicos);
		assertTrue(env.contentPane.getSelectedComponent() instanceof DicoPanel);
		env.grfs.setSelectedIndex(0);
		action("openresource", env.grfs);
		assertTrue(env.contentPane.getSelectedComponent() instanceof GraphFrame);
		env.texts.setSelectedIndex(0);
		action("openresource", env.texts);
		// openresource is expected to show a text read-only; edit on the same entry then gives an
		// editable TextPanel.
		assertFalse(((TextPanel)env.contentPane.getSelectedComponent()).isEditable());
		action("edit", env.texts);
		assertTrue(((TextPanel)env.contentPane.getSelectedComponent()).isEditable());
		// Five open or edit actions leave four tabs, so one of them is expected to reuse an
		// existing tab.
		assertEquals(4, env.contentPane.getTabCount());

		action("remove", env.grfs);
		assertEquals(0, env.grfs.getModel().getSize());
		// Removing from the emptied list is expected not to throw; any exception here fails the
		// test.
		action("remove", env.grfs);
	}

	@Test
	public void addTextCommandAddsToTheProjectAndGoesOn() throws Exception {
		ProcessInfo p = run(env, command(Command.TORROVIA, "addtext", "addtext", text.getPath()),
				command(Command.TORROVIA, "addtext", "addtext", dic.getPath()));
		assertEquals(2, env.texts.getModel().getSize());
		assertTrue(p.output.getText().contains("The processing flow is done."));
	}

	@Test
	public void browseSaysWhenNoBrowserCanBeOpened() throws Exception {
		// Skipped wherever Desktop reports BROWSE support; elsewhere browse is expected to show an
		// Error dialog naming the file.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		run(env, command(Command.TORROVIA, "browse", "browse", text.getPath()));
		// The dialog may appear after the chain has ended, so the test polls for it for at most
		// about 10 s.
		waitUntil(() -> dialog("Error") != null);
		JOptionPane message = find(dialog("Error").getContentPane(), JOptionPane.class);
		assertTrue(message.getMessage().toString().contains(text.getPath()));
		// Disposed so the dialog does not stay on screen for later tests.
		dialog("Error").dispose();
	}
}
