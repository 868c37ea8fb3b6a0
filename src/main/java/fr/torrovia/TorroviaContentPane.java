/*
 * Provides a tabbed content area that always starts with a gray "Welcome" tab. The first tab added
 * through addPanel replaces that Welcome tab. When the last tab is closed, a Welcome tab is
 * inserted again, so the pane is never left empty by removeSelected. A right-click popup offers
 * "close Tab", and, unless built without a project, also "add to Project" above a separator.
 */
package fr.torrovia;

import fr.torrovia.projects.ProjectActionListener;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

public class TorroviaContentPane extends JTabbedPane {

    private TorroviaEnvironment env;

    /**
     * Only this constructor registers itself as env.contentPane and sets a preferred size. Callers
     * of the other constructors must assign env.contentPane themselves.
     */
    public TorroviaContentPane(int width, int height, TorroviaEnvironment env) {
        this.env = env;
        env.contentPane = this;
        this.setPreferredSize(new Dimension(width, height));
        add("Welcome", createWelcomePanel());
        this.setComponentPopupMenu(createPopupMenu(false));
    }

    public TorroviaContentPane(TorroviaEnvironment env) {
        this.env = env;
        add("Welcome", createWelcomePanel());
        this.setComponentPopupMenu(createPopupMenu(false));
    }

    public TorroviaContentPane(TorroviaEnvironment env, boolean withoutProject) {
        this.env = env;
        add("Welcome", createWelcomePanel());
        this.setComponentPopupMenu(createPopupMenu(withoutProject));
    }

    /**
     * With withoutProject true, the popup holds only "close Tab". Otherwise "add to Project" comes
     * first and fires ProjectActionListener's "insertSelected" command.
     */
    public JPopupMenu createPopupMenu(boolean withoutProject) {
        JPopupMenu pm = new JPopupMenu();
        if (!withoutProject) {
            JMenuItem addP = new JMenuItem("add to Project");
            addP.addActionListener(new ProjectActionListener("insertSelected", env));
            pm.add(addP);
            pm.addSeparator();
        }
        JMenuItem close = new JMenuItem("close Tab");
        close.addActionListener(new ContentActionListener("closetab", this));
        pm.add(close);
        return pm;
    }

    public JPanel createWelcomePanel() {
        JPanel welcome = new JPanel();
        welcome.setBackground(Color.LIGHT_GRAY);
        return welcome;
    }

    public void insertWelcomePanel() {
        this.addPanel("Welcome", createWelcomePanel());
    }

    /**
     * The Welcome tab is assumed to be at index 0, which holds because it is only ever added to an
     * empty pane. It is dropped before the new tab is appended, so the first real tab replaces it.
     */
    public void addPanel(String title, JPanel pane) {
        if (this.indexOfTab("Welcome") != -1)
            this.removeTabAt(0);
        this.add(title, pane);
    }

    /**
     * After the selected tab is removed, a fresh Welcome tab is added if none remain. This keeps
     * at least one tab in the pane.
     */
    public void removeSelected() {
        this.removeTabAt(this.getSelectedIndex());
        if (this.getTabCount() == 0) {
            insertWelcomePanel();
        }
    }
}
