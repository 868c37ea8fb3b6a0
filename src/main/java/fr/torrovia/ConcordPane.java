/*
 * Builds a gray settings panel for concordances. It has two text fields for the left and right
 * context width in characters, plus check boxes for text order and for viewing in an external
 * browser. Callers read the settings through the getters. The width getters fall back to the class
 * defaults whenever the field text is not an integer.
 */
package fr.torrovia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ConcordPane extends JPanel {

    private TorroviaEnvironment env;

    public JTextField left;
    public JTextField right;
    public JCheckBox order;
    public JCheckBox withBrowser;
    /**
     * Default widths serve as the initial field text and as the fallback when a field does not
     * parse. They are parsed with Integer.parseInt on every fallback, so they must remain valid
     * integer strings or the getters themselves throw.
     */
    public static String LEFT = "50";
    public static String RIGHT = "80";

    public ConcordPane(TorroviaEnvironment env) {
        this.env = env;
        constructPanel();
    }

    private void constructPanel() {
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder("Concordance settings:"));
        this.setBackground(Color.GRAY);
        left = new JTextField(ConcordPane.LEFT);
        right = new JTextField(ConcordPane.RIGHT);
        left.setPreferredSize(new Dimension(20, 20));
        right.setPreferredSize(new Dimension(20, 20));
        JLabel labelLeft = new JLabel("Left context :");
        JLabel labelRight = new JLabel("Right context :");
        JLabel lbL = new JLabel(" chars");
        JLabel lbR = new JLabel(" chars");
        order = new JCheckBox("in text order");
        withBrowser = new JCheckBox("view in external browser");

        // The left width row sits at the top and the right width row in the middle, each as label,
        // field, then unit. The south block stacks the browser box above the order box.
        JPanel NORTH = new JPanel(new FlowLayout(FlowLayout.LEFT));
        NORTH.add(labelLeft);
        NORTH.add(left);
        NORTH.add(lbL);
        JPanel CENTER = new JPanel(new FlowLayout(FlowLayout.LEFT));
        CENTER.add(labelRight);
        CENTER.add(right);
        CENTER.add(lbR);

        this.add(NORTH, BorderLayout.NORTH);
        this.add(CENTER, BorderLayout.CENTER);
        JPanel SOUTH = new JPanel(new BorderLayout());
        SOUTH.add(order, BorderLayout.SOUTH);
        SOUTH.add(withBrowser, BorderLayout.NORTH);
        this.add(SOUTH, BorderLayout.SOUTH);
    }

    /**
     * Returns the typed left width. For example, "30" gives 30, while "", "abc" or " 30" (parseInt
     * does not trim) all give the default 50.
     */
    public int getLeftSize() {
        try {
            return Integer.parseInt(left.getText());
        } catch (NumberFormatException e) {
            return Integer.parseInt(ConcordPane.LEFT);
        }
    }

    /**
     * Mirrors getLeftSize for the right field, falling back to 80.
     */
    public int getRightSize() {
        try {
            return Integer.parseInt(right.getText());
        } catch (NumberFormatException e) {
            return Integer.parseInt(ConcordPane.RIGHT);
        }
    }

    public boolean isInTextOrder() {
        return order.isSelected();
    }

    public boolean isBrowser() {
        return withBrowser.isSelected();
    }
}
