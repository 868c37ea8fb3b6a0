// Stand-in for the graph-editor library used by Torrovia's Graph Editor: the graph size dialog.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import javax.swing.JTextField;

public class GraphSizeMenu extends GraphDialog {

    private JTextField width = new JTextField(6);
    private JTextField height = new JTextField(6);

    public GraphSizeMenu(TorroviaEnvironment env) {
        super(env, "Graph Size");
        width.setText("" + frame.graphicalZone.Width);
        height.setText("" + frame.graphicalZone.Height);
        row("Width:", width);
        row("Height:", height);
        open();
    }

    void apply() {
        int w = positive(width.getText()), h = positive(height.getText());
        frame.graphicalZone.Width = w;
        frame.graphicalZone.Height = h;
    }
}
