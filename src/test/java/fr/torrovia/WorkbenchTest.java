/*
 * Starts the whole workbench with torrovia.bindir set and checks how it is wired: the environment,
 * the menu bar, the processing panes, the Preferences check box, and the option getters of the
 * Locate, Concord and graph-resource panes. Each test builds a new Torrovia and disposes of its
 * frame afterwards.
 */
package fr.torrovia;

import static fr.torrovia.process.Support.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.torrovia.config.TorroviaParameters;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WorkbenchTest {

	TorroviaEnvironment env;

	@Before
	public void setUp() {
		// Set before construction because the constructor reads the property; it is cleared
		// afterwards so other tests keep the default.
		System.setProperty("torrovia.bindir", "/opt/tools/bin");
		env = new Torrovia().env;
	}

	@After
	public void tearDown() {
		System.clearProperty("torrovia.bindir");
		env.mainFrame.dispose();
	}

	@Test
	public void startJoinsMenusListsPanesAndContentPane() {
		assertEquals("/opt/tools/bin", TorroviaParameters.BINDIR);
		assertSame(env.mainPanel.contentPane, env.contentPane);
		assertSame(env.mainPanel.dicos, env.dicos);
		assertSame(env.mainPanel.texts, env.texts);
		assertSame(env.mainPanel.grfs, env.grfs);
		assertSame(env.mainPanel, env.mainFrame.getContentPane());
		String menus = "";
		for (int i = 0; i < env.mainFrame.getJMenuBar().getMenuCount(); i++)
			menus += env.mainFrame.getJMenuBar().getMenu(i).getText() + " ";
		// Each menu title is followed by a space, so the three menus give this string.
		assertEquals("Dictionary Grammar Preferences ", menus);
		for (Class pane : new Class[] {DicoResourcePane.class, GrfResourcePane.class, LocatePane.class, ConcordPane.class})
			assertTrue(pane.getName(), find(env.mainPanel.processPaneScp, pane) != null);
		assertTrue(env.texts.getComponentPopupMenu() != null);
	}

	@Test
	public void showProcessFrameHidesAndShowsThePanes() {
		// Index 2 is the third menu, Preferences, and its first item is the check box for the
		// processing column.
		JMenu preferences = env.mainFrame.getJMenuBar().getMenu(2);
		JCheckBoxMenuItem show = (JCheckBoxMenuItem)preferences.getItem(0);
		show.doClick();
		assertFalse(env.mainPanel.processPaneScp.isVisible());
		show.doClick();
		assertTrue(env.mainPanel.processPaneScp.isVisible());
	}

	@Test
	public void processingPanesAnswer() {
		LocatePane locate = find(env.mainPanel.processPaneScp, LocatePane.class);
		// By default the output is HTML, written to concord.index; choosing Modified text switches
		// to -txt and modified_text.txt.
		assertEquals("-html", locate.getFormatOption());
		assertEquals("concord.index", locate.getResultName());
		find(locate, JRadioButton.class, b -> b.getText().equals("Modified text")).doClick();
		assertEquals("-txt", locate.getFormatOption());
		assertEquals("modified_text.txt", locate.getResultName());
		find(locate, JRadioButton.class, b -> b.getText().equals("Replace")).doClick();
		assertEquals("-r", locate.getOutputOption());

		ConcordPane concord = find(env.mainPanel.processPaneScp, ConcordPane.class);
		concord.left.setText("x");
		// With the non-numeric left context x, getLeftSize gives 50.
		assertEquals(50, concord.getLeftSize());
		concord.order.doClick();
		assertTrue(concord.isInTextOrder());
		GrfResourcePane grfs = find(env.mainPanel.processPaneScp, GrfResourcePane.class);
		grfs.replaceOption.doClick();
		assertTrue(grfs.hasReplaceOption());
	}
}
