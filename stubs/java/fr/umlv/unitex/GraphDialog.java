// Stand-in for the graph-editor library used by Torrovia's Graph Editor: base of the format dialogs.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import java.awt.*;
import javax.swing.*;

/** A non-modal dialog acting on the GraphFrame selected in env.contentPane; OK applies, Cancel closes. */
abstract class GraphDialog extends JDialog {

    GraphFrame frame;
    private JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));

    GraphDialog(TorroviaEnvironment env, String title) {
        super(env == null ? null : env.mainFrame, title, false);
        Component c = env == null || env.contentPane == null ? null : env.contentPane.getSelectedComponent();
        // With no graph selected, the values go to a throwaway frame.
        frame = c instanceof GraphFrame ? (GraphFrame) c : new GraphFrame(false, env);
    }

    /** Applies the fields to frame; throws IllegalArgumentException on a bad value. */
    abstract void apply();

    void row(String label, JComponent c) {
        fields.add(new JLabel(label));
        fields.add(c);
    }

    void open() {
        JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            try {
                apply();
            } catch (IllegalArgumentException ex) {
                getToolkit().beep();
                return;
            }
            frame.setScaleFactor(frame.scale);
            dispose();
        });
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    static int positive(String s) {
        int v = Integer.parseInt(s.trim());
        if (v <= 0) throw new IllegalArgumentException(s);
        return v;
    }
}
