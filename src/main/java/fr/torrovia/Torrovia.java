/*
 * Starts the workbench. System properties may replace the tool, linguistic-data and log locations
 * in TorroviaParameters. Then one TorroviaEnvironment is filled with the frame, a new empty
 * project and the main panel, and handed to the three menus, so every component built here reaches
 * the frame, the project and the panes through it.
 */
package fr.torrovia;

import fr.torrovia.config.TorroviaConfigMenu;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.dictionaries.TorroviaDicoMenu;
import fr.torrovia.grammars.TorroviaGrammarMenu;
import fr.torrovia.projects.TorroviaProject;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class Torrovia {

    public TorroviaEnvironment env = new TorroviaEnvironment();

    public Torrovia() {
        // The settings torrovia.bindir, torrovia.lingdir and torrovia.logfile point the outside
        // tools and the log at this machine.
        TorroviaParameters.BINDIR = System.getProperty("torrovia.bindir", TorroviaParameters.BINDIR);
        TorroviaParameters.LINGDIR = System.getProperty("torrovia.lingdir", TorroviaParameters.LINGDIR);
        TorroviaParameters.LOGFILE = System.getProperty("torrovia.logfile", TorroviaParameters.LOGFILE);

        JFrame mainFrame = new JFrame("Torrovia");
        env.mainFrame = mainFrame;
        // The project is set before the main panel is built, since the panel's list models are
        // made from env.project.
        env.project = new TorroviaProject();
        env.mainPanel = new TorroviaMainPanel(env);
        mainFrame.setSize(new Dimension(1300, 800));

        JMenuBar menubar = new JMenuBar();
        menubar.add(new TorroviaDicoMenu(env));
        menubar.add(new TorroviaGrammarMenu(env));
        menubar.add(new TorroviaConfigMenu(env));
        mainFrame.setJMenuBar(menubar);
        mainFrame.setContentPane(env.mainPanel);

        mainFrame.setVisible(true);
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    public static void main(String args[]) {
        new Torrovia();
    }
}
