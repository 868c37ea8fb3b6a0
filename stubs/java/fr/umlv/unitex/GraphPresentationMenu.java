// Stand-in for the graph-editor library used by Torrovia's Graph Editor: the box font dialog.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class GraphPresentationMenu extends GraphDialog {

    private JComboBox name = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    private JTextField size = new JTextField(5);

    public GraphPresentationMenu(TorroviaEnvironment env) {
        super(env, "Presentation");
        String cur = frame.font.getName();
        if (((DefaultComboBoxModel) name.getModel()).getIndexOf(cur) < 0) name.addItem(cur);
        name.setSelectedItem(cur);
        size.setText("" + frame.font.getSize());
        row("Font:", name);
        row("Size:", size);
        open();
    }

    void apply() {
        int s = positive(size.getText());
        frame.font = new Font((String) name.getSelectedItem(), Font.PLAIN, s);
    }
}
