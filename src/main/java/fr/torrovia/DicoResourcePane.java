/*
 * Wraps the environment's shared dictionary list in a scrolling, titled gray panel and places a
 * "view Text-FSA" check box below it. It also attaches the project data popup menu and mouse
 * listener to that list.
 */
package fr.torrovia;

import fr.torrovia.projects.DataMouseListener;
import fr.torrovia.projects.DataPopupMenu;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DicoResourcePane extends JPanel {

    private TorroviaEnvironment env;
    public JCheckBox viewTextFSA;

    public DicoResourcePane(TorroviaEnvironment env) {
        this.env = env;
        build();
    }

    private void build() {
        this.setLayout(new BorderLayout());
        this.setBackground(Color.GRAY);

        this.setBorder(BorderFactory.createTitledBorder("Select dictionaries"));
        // The list is taken from env rather than created here, so env.dicos must be set before
        // this pane is built. Changes to the list show up wherever else it is displayed.
        JScrollPane pane = new JScrollPane(env.dicos);
        this.add(pane, BorderLayout.CENTER);
        viewTextFSA = new JCheckBox("view Text-FSA");
        viewTextFSA.setBackground(Color.GRAY);
        this.add(viewTextFSA, BorderLayout.SOUTH);

        env.dicos.setComponentPopupMenu(new DataPopupMenu(env, env.dicos));
        env.dicos.addMouseListener(new DataMouseListener(env, env.dicos));
    }

    public boolean textFsaView() {
        return viewTextFSA.isSelected();
    }

}
