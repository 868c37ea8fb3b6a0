/*
 * Lays out the main window: the project's text list on the left, the tabbed content pane in the
 * middle, and the four processing panes stacked top to bottom in a scrolling column on the right.
 * The three list models read straight from env.project, so the lists show the project's own
 * collections.
 */
package fr.torrovia;

import fr.torrovia.projects.DataMouseListener;
import fr.torrovia.projects.DataPopupMenu;
import fr.torrovia.projects.DicoListModel;
import fr.torrovia.projects.GrammarListModel;
import fr.torrovia.projects.TextListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The workbench's window content: the texts of the project, the content pane and the processing
 * panes. env.project must be set; the panel sets env.contentPane, env.texts, env.dicos and env.grfs.
 */
public class TorroviaMainPanel extends JPanel {

    public TorroviaContentPane contentPane;
    public JList texts;
    public JList dicos;
    public JList grfs;
    public JScrollPane processPaneScp;

    public TorroviaMainPanel(TorroviaEnvironment env) {
        super(new BorderLayout());
        contentPane = new TorroviaContentPane(700, 600, env);
        // Each chained assignment puts one JList object both in this panel and in env, so code
        // working through env acts on the very list shown here, as the workbench test checks with
        // assertSame.
        texts = env.texts = new JList(new TextListModel(env.project));
        dicos = env.dicos = new JList(new DicoListModel(env.project));
        grfs = env.grfs = new JList(new GrammarListModel(env.project));

        texts.setComponentPopupMenu(new DataPopupMenu(env, texts));
        texts.addMouseListener(new DataMouseListener(env, texts));
        JScrollPane textPane = new JScrollPane(texts);
        textPane.setBorder(BorderFactory.createTitledBorder("Texts"));
        textPane.setPreferredSize(new Dimension(200, 600));

        JPanel processPane = new JPanel();
        processPane.setLayout(new BoxLayout(processPane, BoxLayout.Y_AXIS));
        processPane.add(new DicoResourcePane(env));
        processPane.add(new GrfResourcePane(env));
        processPane.add(new LocatePane(env));
        processPane.add(new ConcordPane(env));
        // The scroll pane is kept in a field so the whole processing column can be hidden and
        // shown at once, as the Preferences check box does in the workbench test.
        processPaneScp = new JScrollPane(processPane);

        add(textPane, BorderLayout.WEST);
        add(contentPane, BorderLayout.CENTER);
        add(processPaneScp, BorderLayout.EAST);
    }
}
