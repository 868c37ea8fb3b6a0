/*
 * Wraps the environment's shared graph list in a scrolling, titled gray panel for defining a
 * cascade of graphs. It adds two check boxes underneath, "view Text-FSA" and "replace option",
 * which callers read through textFsaView and hasReplaceOption. It also attaches the project data
 * popup menu and mouse listener to the graph list.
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

public class GrfResourcePane extends JPanel {

    TorroviaEnvironment env;
    public JCheckBox viewTextFSA;
    public JCheckBox replaceOption;

    public GrfResourcePane(TorroviaEnvironment env) {
        this.env = env;
        build();
    }

    private void build() {
        this.setLayout(new BorderLayout());
        this.setBackground(Color.GRAY);
        this.setBorder(BorderFactory.createTitledBorder("Define graph cascadus"));
        // env.grfs must already be set, since the list comes from the environment and is not
        // created here.
        JScrollPane pane = new JScrollPane(env.grfs);
        this.add(pane, BorderLayout.CENTER);

        viewTextFSA = new JCheckBox("view Text-FSA");
        viewTextFSA.setBackground(Color.GRAY);
        replaceOption = new JCheckBox("replace option");
        replaceOption.setBackground(Color.GRAY);
        // The default FlowLayout places the two boxes side by side in the south area, sharing the
        // gray background.
        JPanel options = new JPanel();
        options.setBackground(Color.GRAY);
        options.add(viewTextFSA);
        options.add(replaceOption);
        this.add(options, BorderLayout.SOUTH);

        // The popup and listener are bound to the list itself, so they act on whichever graph
        // entries are selected.
        env.grfs.setComponentPopupMenu(new DataPopupMenu(env, env.grfs));
        env.grfs.addMouseListener(new DataMouseListener(env, env.grfs));
    }

    public boolean textFsaView() {
        return viewTextFSA.isSelected();
    }

    public boolean hasReplaceOption() {
        return replaceOption.isSelected();
    }

}
