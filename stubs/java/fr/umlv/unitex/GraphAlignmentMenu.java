// Stand-in for the graph-editor library used by Torrovia's Graph Editor: the grid dialog.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class GraphAlignmentMenu extends GraphDialog {

    private JCheckBox grid = new JCheckBox("Grid");
    private JTextField pixels = new JTextField(5);

    public GraphAlignmentMenu(boolean isGrid, int nPixels, TorroviaEnvironment env) {
        super(env, "Alignment");
        grid.setSelected(isGrid);
        pixels.setText("" + nPixels);
        row("", grid);
        row("Grid spacing (pixels):", pixels);
        open();
    }

    void apply() {
        int n = positive(pixels.getText());
        frame.graphicalZone.nPixels = n;
        frame.graphicalZone.isGrid = grid.isSelected();
    }
}
