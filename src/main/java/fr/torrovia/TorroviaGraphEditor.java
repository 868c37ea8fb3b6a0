/*
 * Starts a standalone graph editor window with a grammar menu and a tabbed content pane, then
 * opens each graph path given on the command line. It builds a bare environment holding only the
 * frame and content pane, so nothing here sets a project or resource lists. The content pane is
 * created without project support, so its popup offers only "close Tab".
 */
package fr.torrovia;

import fr.torrovia.grammars.GraphActionListener;
import fr.torrovia.grammars.TorroviaGrammarMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class TorroviaGraphEditor {

    public TorroviaGraphEditor(String[] argv) {
        JFrame mainFrame = new JFrame();
        // The no-argument constructor leaves every field null, and the lines below fill in only
        // mainFrame and contentPane.
        TorroviaEnvironment env = new TorroviaEnvironment();
        env.mainFrame = mainFrame;
        mainFrame.setTitle("Torrovia Graph Editor");
        mainFrame.setSize(new Dimension(1000, 700));

        JPanel mainPanel = new JPanel(new BorderLayout());
        TorroviaContentPane contentPane = new TorroviaContentPane(env, true);
        env.contentPane = contentPane;
        JMenuBar menubar = new JMenuBar();
        menubar.add(new TorroviaGrammarMenu(env));
        mainFrame.setJMenuBar(menubar);
        mainPanel.add(contentPane, BorderLayout.CENTER);
        mainFrame.setContentPane(mainPanel);

        mainFrame.setVisible(true);
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Each argument is opened in order after the frame is visible, using the environment built
        // above.
        for (int i = 0; i < argv.length; i++)
            GraphActionListener.openGraph(argv[i], env);
    }

    public static void main(String args[]) {
        new TorroviaGraphEditor(args);
    }
}
