/*
 * Builds the settings panel for locating a pattern with a graph. A graph path chooser sits on top,
 * and four titled radio groups below choose result type, format, index mode and output handling.
 * The result type drives the other groups: choosing Concordance or Modified text calls the
 * matching init method, which enables, disables and preselects buttons in the format, index and
 * output groups. Callers turn the current selection into command flags and a result file name
 * through getFormatOption, getOutputOption and getResultName, and read the booleans through
 * isLongestMatch, isMerge and isConcordancer. The Set button also pushes the chosen graph into the
 * environment's project.
 */
package fr.torrovia;

import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.io.TorroviaFileChoosers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LocatePane extends JPanel {

    private TorroviaEnvironment env;

    JRadioButton regularExpression = new JRadioButton("Regular expression:", false);

    JLabel graph = new JLabel("Graph:");
    JTextField regExp = new JTextField();
    JTextField graphName = new JTextField();

    JRadioButton shortestMatches = new JRadioButton("Shortest matches", false);
    JRadioButton longestMatches = new JRadioButton("Longest matches", true);
    JRadioButton allMatches = new JRadioButton("All matches", false);
    JRadioButton longestWeightedMatches = new JRadioButton("Longest matches + weights (sum)", false);
    JRadioButton weightMatches = new JRadioButton("Weights (sum) + longest match", false);

    /**
     * Output handling choices, grouped in constructOutputPanel and mapped to "-i", "-m" or "-r" by
     * getOutputOption.
     */
    JRadioButton ignoreOutputs = new JRadioButton("Ignore", true);
    JRadioButton mergeOutputs = new JRadioButton("Merge", false);
    JRadioButton replaceOutputs = new JRadioButton("Replace", false);

    JRadioButton stopAfterNmatches = new JRadioButton("Stop after ", true);
    JRadioButton indexAllMatches = new JRadioButton("Index all utterances in text", false);

    /**
     * Result type. The item listener added in constructResultTypePanel rewires the other groups
     * whenever this pair changes.
     */
    JRadioButton concord = new JRadioButton("Concordance", true);
    JRadioButton trans = new JRadioButton("Modified text", false);

    /**
     * Format choice. TXT is disabled in concordance mode, so there HTML is the only option.
     */
    JRadioButton HTML = new JRadioButton("HTML", true);
    JRadioButton TXT = new JRadioButton("TXT", false);

    /**
     * Index mode, read through isLongestMatch. ALL can be picked only in concordance mode.
     */
    JRadioButton ALL = new JRadioButton("All", false);
    JRadioButton LONGEST = new JRadioButton("Longest", true);

    public LocatePane(TorroviaEnvironment env) {
        this.env = env;
        constructPanel();
    }

    /**
     * Sets up concordance mode. Selecting HTML deselects TXT through their shared group before TXT
     * is greyed out, so getResultName then yields "concord.index". Replace is disabled, Ignore is
     * selected, and ALL is made selectable again.
     */
    public void initRadioButtonsForConcordance() {
        TXT.setEnabled(false);
        HTML.setSelected(true);

        ALL.setEnabled(true);

        replaceOutputs.setEnabled(false);
        ignoreOutputs.setSelected(true);
    }

    /**
     * Sets up transduction mode. TXT becomes selectable and selected, so getResultName yields
     * "modified_text.txt". ALL is disabled with Longest selected, and Replace becomes selectable,
     * but the current output choice is left as it is.
     */
    public void initRadioButtonsForTransduct() {
        TXT.setEnabled(true);
        TXT.setSelected(true);

        ALL.setEnabled(false);
        LONGEST.setSelected(true);

        replaceOutputs.setEnabled(true);
    }

    private void constructPanel() {
        // This runs before any subpanel is built. That works because every button it touches is
        // created in the field initializers.
        initRadioButtonsForConcordance();
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder("Locate pattern settings:"));
        this.setBackground(Color.GRAY);
        this.add(constructPatternPanel(), BorderLayout.CENTER);
        this.add(constructDownPanel(), BorderLayout.SOUTH);
    }

    private JPanel constructPatternPanel() {
        JPanel PATTERN = new JPanel();
        AbstractAction setAction = new AbstractAction("Set") {

            @Override
            public void actionPerformed(ActionEvent e) {
                // On approval, the chooser's directory is stored in TorroviaParameters.graphpath,
                // the chosen path is shown in the text field, and that text is sent to
                // env.project, which must therefore be non-null. On cancel, nothing changes.
                JFileChooser grammars_chooser = TorroviaFileChoosers.getSelectGraphFileChooser();
                int valid = grammars_chooser.showOpenDialog(null);
                if (valid != JFileChooser.APPROVE_OPTION)
                    return;
                TorroviaParameters.graphpath = grammars_chooser.getCurrentDirectory();
                graphName.setText(grammars_chooser.getSelectedFile().getAbsolutePath());
                env.project.setLocateGraph(getGraphPath());
            }

        };
        JButton setButton = new JButton(setAction);
        graphName.setPreferredSize(new Dimension(150, 20));
        setButton.setPreferredSize(new Dimension(30, 20));
        PATTERN.add(graph);
        PATTERN.add(graphName);
        PATTERN.add(setButton);
        return PATTERN;
    }

    private JPanel constructDownPanel() {
        // The 2x2 grid fills row by row: result type and format on top, index and outputs below.
        JPanel panel = new JPanel(new GridLayout(2, 2));

        panel.add(constructResultTypePanel());
        panel.add(constructResultFormatPanel());

        panel.add(constructIndexPanel());
        panel.add(constructOutputPanel());
        return panel;
    }

    private JPanel constructResultTypePanel() {
        JPanel LEFT = new JPanel();
        LEFT.setLayout(new BorderLayout());
        LEFT.setBorder(new TitledBorder("Result type"));
        ButtonGroup bG = new ButtonGroup();
        bG.add(concord);
        bG.add(trans);
        // itemStateChanged fires when concord is selected and also when it is deselected. Because
        // trans shares its group, choosing Modified text deselects concord, so this one listener
        // handles switching in both directions.
        concord.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (concord.isSelected())
                    initRadioButtonsForConcordance();
                else
                    initRadioButtonsForTransduct();
            }

        });
        LEFT.add(concord, BorderLayout.NORTH);
        LEFT.add(trans, BorderLayout.SOUTH);
        return LEFT;
    }

    private JPanel constructResultFormatPanel() {
        JPanel LEFT = new JPanel();
        LEFT.setLayout(new BorderLayout());
        LEFT.setBorder(new TitledBorder("Format"));
        ButtonGroup bG = new ButtonGroup();
        bG.add(HTML);
        bG.add(TXT);

        LEFT.add(HTML, BorderLayout.NORTH);
        LEFT.add(TXT, BorderLayout.SOUTH);
        return LEFT;
    }

    private JPanel constructIndexPanel() {
        JPanel LEFT = new JPanel(new GridLayout(2, 1));
        LEFT.setBorder(new TitledBorder("Index"));
        ButtonGroup bG = new ButtonGroup();
        bG.add(ALL);
        bG.add(LONGEST);

        LEFT.add(ALL);
        LEFT.add(LONGEST);
        return LEFT;
    }

    private JPanel constructOutputPanel() {
        JPanel LEFT = new JPanel(new GridLayout(3, 1));
        LEFT.setBorder(new TitledBorder("Outputs"));
        ButtonGroup bG = new ButtonGroup();
        bG.add(ignoreOutputs);
        bG.add(mergeOutputs);
        bG.add(replaceOutputs);
        ignoreOutputs.setEnabled(true);
        replaceOutputs.setEnabled(true);
        LEFT.add(ignoreOutputs);
        LEFT.add(mergeOutputs);
        LEFT.add(replaceOutputs);

        return LEFT;
    }

    private JPanel constructSearchLimitationPanel() {
        JPanel LEFT = new JPanel(new GridLayout(2, 1));
        LEFT.setBorder(new TitledBorder("Search limitation"));
        JPanel NORTH = new JPanel(new BorderLayout());
        NORTH.add(stopAfterNmatches, BorderLayout.WEST);
        ButtonGroup bg = new ButtonGroup();
        bg.add(stopAfterNmatches);
        bg.add(indexAllMatches);

        LEFT.add(NORTH);
        LEFT.add(indexAllMatches);
        return LEFT;
    }

    /**
     * Returns the raw field text, which may have been typed by hand rather than set through the
     * chooser.
     */
    public String getGraphPath() {
        return graphName.getText();
    }

    public void setGraphPath(String s) {
        graphName.setText(s);
    }

    // REGROUPE LES OPTIONS
    public String getFormatOption() {
        if (TXT.isSelected())
            return "-txt";
        else if (HTML.isSelected())
            return "-html";
        return "";
    }

    /**
     * Derives the output file name. TXT gives "modified_text.txt". HTML gives "concord.index" with
     * Concordance selected, or "modified_text.html" with Modified text selected. The empty string
     * is returned if neither format is selected.
     */
    public String getResultName() {
        if (TXT.isSelected())
            return "modified_text.txt";
        else if (HTML.isSelected()) {
            if (concord.isSelected())
                return "concord.index";
            else
                return "modified_text.html";
        }
        return "";
    }

    /**
     * Checks Ignore, then Replace, then Merge. Since the three share a group, at most one can
     * match.
     */
    public String getOutputOption() {
        if (ignoreOutputs.isSelected())
            return "-i";
        else if (replaceOutputs.isSelected())
            return "-r";
        else if (mergeOutputs.isSelected())
            return "-m";
        return "";
    }

    public boolean isLongestMatch() {
        return LONGEST.isSelected();
    }

    public boolean isMerge() {
        return mergeOutputs.isSelected();
    }

    public boolean isConcordancer() {
        return concord.isSelected();
    }

}
