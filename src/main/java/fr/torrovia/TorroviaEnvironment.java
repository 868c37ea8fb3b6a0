/*
 * Holds the shared references that panes and listeners pass around: the main frame and panel, the
 * content pane, the text, dictionary, graph and ELAG lists, and the current project.
 */
package fr.torrovia;

import fr.torrovia.projects.TorroviaProject;

import javax.swing.JFrame;
import javax.swing.JList;

public class TorroviaEnvironment {

    public TorroviaContentPane contentPane;
    public TorroviaMainPanel mainPanel;
    public JFrame mainFrame;
    public JList dicos;
    public JList texts;
    public JList grfs;
    public JList elags;
    public TorroviaProject project;

    public TorroviaEnvironment() {

    }

    /**
     * Copies the content pane and list references from the main panel, so mainPanel must have
     * built them first. elags and project remain null here.
     */
    public TorroviaEnvironment(TorroviaMainPanel mainPanel, JFrame mainFrame) {
        this.contentPane = mainPanel.contentPane;
        this.mainFrame = mainFrame;
        this.mainPanel = mainPanel;
        this.texts = mainPanel.texts;
        this.dicos = mainPanel.dicos;
        this.grfs = mainPanel.grfs;
    }
}
