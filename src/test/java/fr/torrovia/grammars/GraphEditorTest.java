/*
 * Drives the graph editor without a workbench, using a bare environment with a frame and a content
 * pane built in graph-editor mode, plus two copies of a small three-state graph in a temporary
 * folder. Tests run GraphActionListener actions by name and check the tabs, the saved file text,
 * DOT export, the format dialogs, zoom, and closing tabs.
 */
package fr.torrovia.grammars;

import static fr.torrovia.process.Support.button;
import static fr.torrovia.process.Support.dialog;
import static fr.torrovia.process.Support.find;
import static fr.torrovia.process.Support.waitUntil;
import static fr.torrovia.process.Support.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.torrovia.ContentActionListener;
import fr.torrovia.TorroviaContentPane;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.TorroviaGraphEditor;
import fr.umlv.unitex.GraphFrame;
import fr.umlv.unitex.UnitexAction;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphEditorTest {

	/**
	 * The initial <E> box leads to state 2, le+la, which leads to the final state 1; the format
	 * test checks the SIZE and FONT lines after a save.
	 */
	static final String GRAPH = "#Unigraph\nSIZE 1188 840\nFONT Times New Roman:10\n#\n3\n"
			+ "\"<E>\" 70 200 1 2\n\"\" 600 200 0\n\"le+la\" 300 200 1 1\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TorroviaEnvironment env = new TorroviaEnvironment();
	TorroviaContentPane pane;
	File a, b;

	/** The environment as TorroviaGraphEditor joins it: a frame and a content pane without project. */
	@Before
	public void setUp() throws Exception {
		env.mainFrame = new JFrame();
		pane = env.contentPane = new TorroviaContentPane(env, true);
		a = write(tmp.getRoot(), "a.grf", GRAPH);
		b = write(tmp.getRoot(), "b.grf", GRAPH);
	}

	@After
	public void tearDown() {
		// Disposes of every frame, including those opened by the graph editor or its dialogs, so
		// no window outlives a test.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	void action(String name) {
		new GraphActionListener(name, env).actionPerformed(null);
	}

	GraphFrame selected() {
		return (GraphFrame)pane.getSelectedComponent();
	}

	@Test
	public void commandLineGraphsOpenOnceEach() {
		String xgrf = new File(tmp.getRoot(), "a.xgrf").getPath();
		// The tab for a.xgrf is titled a.grf, and b.grf, given twice, gets a single tab, which
		// ends up selected.
		new TorroviaGraphEditor(new String[] {xgrf, b.getPath(), b.getPath()});
		JFrame frame = (JFrame)Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().equals("Torrovia Graph Editor")).findFirst().get();
		TorroviaContentPane tabs = find(frame.getContentPane(), TorroviaContentPane.class);
		assertEquals(2, tabs.getTabCount());
		assertEquals("a.grf", tabs.getTitleAt(0));
		assertEquals("b.grf", tabs.getTitleAt(1));
		assertEquals(1, tabs.getSelectedIndex());
	}

	@Test
	public void newGraphThenOpen() {
		pane.addPanel("a.txt", new JPanel());
		action("new");
		// The new graph goes after the plain panel, at index 1, and has no file yet.
		assertEquals("New graph", pane.getTitleAt(1));
		assertNull(selected().getGraph());
		GraphActionListener.openGraph(a.getAbsolutePath(), env);
		pane.setSelectedIndex(0);
		// Behind a tab that is not a graph, the open graph is found and only selected.
		GraphActionListener.openGraph(a.getAbsolutePath(), env);
		// The three tabs are the plain panel, the new graph, and a.grf at index 2.
		assertEquals(3, pane.getTabCount());
		assertEquals(2, pane.getSelectedIndex());
		assertEquals(a.getAbsolutePath(), selected().getGraph().getAbsolutePath());
		// Without a project, Add to project does nothing.
		action("addtoproject");
		// A file that does not exist adds no tab.
		GraphActionListener.openGraph(new File(tmp.getRoot(), "none.grf").getPath(), env);
		assertEquals(3, pane.getTabCount());
	}

	@Test
	public void saveWritesTheSelectedGraph() throws Exception {
		GraphActionListener.openGraph(a.getPath(), env);
		// Deleting the file means the assertion can only pass if save writes the loaded graph out
		// again, unchanged.
		assertTrue(a.delete());
		action("save");
		assertEquals(GRAPH, Files.readString(a.toPath()));
	}

	@Test
	public void exportWritesDot() throws Exception {
		GraphActionListener.openGraph(a.getPath(), env);
		File dot = new File(tmp.getRoot(), "a.dot");
		UnitexAction.exportDot(selected(), dot);
		String text = Files.readString(dot.toPath());
		// The le+la box, state 2, leading to the final state 1 shows up as n2 -> n1.
		assertTrue(text, text.startsWith("digraph") && text.contains("label=\"le+la\"") && text.contains("n2 -> n1;"));
	}

	JDialog dialogOf(String action, String title) throws InterruptedException {
		action(action);
		// The dialog may appear after the action returns, so the test polls for it by title.
		waitUntil(() -> dialog(title) != null);
		return dialog(title);
	}

	@Test
	public void formatDialogsApplyAndSizeAndFontAreSaved() throws Exception {
		GraphActionListener.openGraph(a.getPath(), env);
		action("antialiasing");

		JDialog alignment = dialogOf("alignment", "Alignment");
		find(alignment.getContentPane(), JCheckBox.class).setSelected(true);
		find(alignment.getContentPane(), JTextField.class).setText("20");
		button(alignment.getContentPane(), "OK").doClick();
		assertTrue(selected().graphicalZone.isGrid);
		assertEquals(20, selected().graphicalZone.nPixels);

		JDialog size = dialogOf("graphsize", "Graph Size");
		// The width field is found by its value 1188 from GRAPH; setting it to 800 leaves the
		// height at 840.
		find(size.getContentPane(), JTextField.class, f -> f.getText().equals("1188")).setText("800");
		button(size.getContentPane(), "OK").doClick();

		JDialog font = dialogOf("presentation", "Presentation");
		find(font.getContentPane(), JComboBox.class).setSelectedItem("Monospaced");
		find(font.getContentPane(), JTextField.class).setText("14");
		button(font.getContentPane(), "OK").doClick();

		action("save");
		String text = Files.readString(a.toPath());
		assertTrue(text, text.contains("SIZE 800 840\n") && text.contains("FONT Monospaced:14\n"));
	}

	@Test
	public void zoomSetsTheScale() {
		GraphActionListener.openGraph(a.getPath(), env);
		GraphFrame g = selected();
		action("fit120");
		// fit120 scales 1188 by 12/10, which gives 1425 in integer arithmetic.
		assertEquals(1188 * 12 / 10, g.graphicalZone.getPreferredSize().width);
		// After a fixed zoom, the frame's compListener is no longer registered.
		assertFalse(Arrays.asList(g.getComponentListeners()).contains(g.compListener));
		g.graphicalZone.Width = 1000;
		g.graphicalZone.Height = 1000;
		g.scroll.setSize(803, 303);
		action("fitintab");
		// With a 1000 by 1000 graph in an 803 by 303 scroll area, the height limits the fit, and
		// the expected preferred height is 300.
		assertEquals(300, g.graphicalZone.getPreferredSize().height);
	}

	@Test
	public void closeBringsTheWelcomeTabBack() {
		GraphActionListener.openGraph(a.getPath(), env);
		GraphActionListener.openGraph(b.getPath(), env);
		new ContentActionListener("closetab", pane).actionPerformed(null);
		assertEquals("a.grf", pane.getTitleAt(0));
		new ContentActionListener("closetab", pane).actionPerformed(null);
		assertEquals(1, pane.getTabCount());
		// The first closetab closed the selected b.grf; closing the last graph tab brings back the
		// Welcome tab.
		assertEquals("Welcome", pane.getTitleAt(0));
	}
}
