/*
 * Turns the Grammar menu's action strings into operations on graph tabs held in the shared content
 * pane: creating, opening, saving, exporting and adding graphs to a project, and changing their
 * format and zoom. Each listener keeps one action string and the environment, and actionPerformed
 * compares the string to pick a method. The file operations are static methods taking the
 * environment, reached through small instance wrappers where needed; the format and zoom
 * operations are instance methods using the stored env. Save, export, add-to-project, format and
 * zoom first check that the selected tab is a GraphFrame and otherwise do nothing. Each file
 * dialog stores its last directory in TorroviaParameters.graphpath when the user approves.
 */
package fr.torrovia.grammars;

import fr.torrovia.TorroviaContentPane;
import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.config.TorroviaParameters;
import fr.torrovia.io.TorroviaFileChoosers;
import fr.torrovia.projects.ProjectActionListener;
import fr.torrovia.utils.TorroviaUtils;
import fr.umlv.unitex.GraphAlignmentMenu;
import fr.umlv.unitex.GraphFrame;
import fr.umlv.unitex.GraphPresentationMenu;
import fr.umlv.unitex.GraphSizeMenu;
import fr.umlv.unitex.UnitexAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class GraphActionListener implements ActionListener {

    /**
     * Set once by the constructor and compared with equals on every event.
     */
    String action = "";
    /**
     * Its contentPane holds the tabs acted on, and its mainFrame is the parent of every dialog.
     */
    TorroviaEnvironment env;

    public GraphActionListener(String action, TorroviaEnvironment env) {

        this.action = action;
        this.env = env;

    }

    /**
     * The ifs are not chained with else, but the strings are distinct, so at most one branch runs.
     * Each fitNN string passes NN as a percentage, so fit120 sets a scale factor of 1.2.
     */
    public void actionPerformed(ActionEvent e) {

        // Action strings must match the ones given in TorroviaGrammarMenu exactly. An unknown
        // string does nothing.
        if (action.equals("new")) newGraph(env);
        if (action.equals("open")) {
            openGraph(env);
        }
        if (action.equals("saveas")) this.saveAsGraph();
        if (action.equals("save")) this.saveGraph();
        if (action.equals("addtoproject")) addToProject(env);
        if (action.equals("export")) export(env);
        if (action.equals("alignment")) this.align();
        if (action.equals("antialiasing")) this.antialiasing();
        if (action.equals("presentation")) this.presentation();
        if (action.equals("graphsize")) this.graphSize();
        if (action.equals("fitintab")) this.fitInTab();
        if (action.equals("fit60")) this.fit(60);
        if (action.equals("fit80")) this.fit(80);
        if (action.equals("fit100")) this.fit(100);
        if (action.equals("fit120")) this.fit(120);
        if (action.equals("fit140")) this.fit(140);

    }

    /**
     * Adds an untitled GraphFrame as the last tab and selects it, so its index is the tab count
     * minus one right after adding.
     */
    public static void newGraph(TorroviaEnvironment env) {
        TorroviaContentPane contentPane = env.contentPane;
        contentPane.addPanel("New graph", new GraphFrame(false, env));        
        contentPane.setSelectedIndex(contentPane.getTabCount()-1);
    }

    /**
     * Selects the existing tab if a GraphFrame already shows this path; otherwise loads the file
     * and appends it as a new selected tab. The match is a plain string comparison with the
     * absolute path, so it only finds a tab when filename is given in that same absolute form, as
     * selectGraph returns it.
     */
    public static void openGraph(String filename, TorroviaEnvironment env) {

        TorroviaContentPane contentPane = env.contentPane;

        // Pour éviter d'ouvrir plusieurs fois un même graphe
        try {        
            for(int i=0; i < contentPane.getTabCount(); i++) {
                // Tabs that are not graphs (a dictionary, a text, an automaton) are passed over.
                if(!(contentPane.getComponentAt(i) instanceof GraphFrame)) continue;
                File graph = ((GraphFrame)contentPane.getComponentAt(i)).getGraph();
                // A graph never saved has no file and matches nothing.
                if(graph != null && graph.getAbsolutePath().equals(filename)) {
                    contentPane.setSelectedIndex(i);
                    return;
                }                
            }            
        }
        // Si l'un des éléments n'est pas un GraphFrame (une concordance par exemple)
        catch(ClassCastException e) {
            
        }

        // On ouvre le graphe
        GraphFrame graphFrame = UnitexAction.loadGraph(new File(filename), env);

        // Conflit entre les graphes .grf originaux d'Unitex et ceux d'Torrovia (.xgrf) :
        // si le fichier ne s'ouvre pas, on essaie la variante .grf
        if(graphFrame == null) {
            // Si on a donné un .xgrf alors qu'il fallait un .grf
            if(filename.endsWith(".xgrf")) {
                // Drops the five characters of the .xgrf suffix and appends .grf, so /g/a.xgrf
                // becomes /g/a.grf.
                filename = filename.substring(0, filename.length()-5) + ".grf";
                graphFrame = UnitexAction.loadGraph(new File(filename), env);
            }
            // A null result from either load leaves the tabs unchanged.
            if(graphFrame == null) return;
        }

        // The title uses the possibly rewritten filename, so after the fallback the tab shows the
        // .grf name.
        contentPane.addPanel(TorroviaUtils.getFileName(filename), graphFrame);
        contentPane.setSelectedIndex(contentPane.getTabCount()-1);
    }

    /**
     * Shows the open dialog over parent, remembers the chosen directory and returns the selected
     * file's absolute path.
     */
    public static String selectGraph(Component parent) {

        JFileChooser openGraphFileChooser = TorroviaFileChoosers.getOpenGraphFileChooser();
        // Cancel or error yields null, and graphpath is left unchanged.
        if (openGraphFileChooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return null;
        TorroviaParameters.graphpath = openGraphFileChooser.getCurrentDirectory();
        return openGraphFileChooser.getSelectedFile().getAbsolutePath();

    }

    public static String selectGraph(TorroviaEnvironment env) {
        return GraphActionListener.selectGraph(env.mainFrame);
    }

    /**
     * A cancelled dialog yields null, so nothing is opened.
     */
    public static void openGraph(TorroviaEnvironment env) {
        String filename = selectGraph(env);
        if(filename != null) openGraph(filename, env);
    }

    public static void closeGraph(TorroviaEnvironment env) {
        env.contentPane.removeSelected();
    }

    private void saveGraph() {
        saveGraph(env);
    }

    /**
     * A graph with no file has never been saved, so it goes through Save as to pick one; otherwise
     * it is written back to its own file.
     */
    public static void saveGraph(TorroviaEnvironment env) {

        GraphFrame graphFrame;

        Component c = env.contentPane.getSelectedComponent();
        if(!(c instanceof GraphFrame)) return;
        graphFrame = (GraphFrame)c;
        if(graphFrame == null) return;

        if(graphFrame.getGraph() == null) {
           saveAsGraph(env);
        }
        else {
           UnitexAction.saveGraph(graphFrame);
        }

    }

    private void saveAsGraph() {
        saveAsGraph(env);
    }

    /**
     * Asks for a target file, saves the selected graph there and retitles its tab; a cancelled
     * dialog changes nothing.
     */
    public static void saveAsGraph(TorroviaEnvironment env) {

        GraphFrame graphFrame;
        JFileChooser fileChooser;
        int returnValue;

        TorroviaContentPane contentPane = env.contentPane;
        Component c = contentPane.getSelectedComponent();
        if(!(c instanceof GraphFrame)) return;
        graphFrame = (GraphFrame)c;
        if(graphFrame == null) return;
        fileChooser = TorroviaFileChoosers.getSaveAsGraphFileChooser();
        returnValue = fileChooser.showSaveDialog(env.mainFrame);
        if(returnValue != JFileChooser.APPROVE_OPTION) return;

        TorroviaParameters.graphpath = fileChooser.getCurrentDirectory();

        UnitexAction.saveAsGraph(graphFrame, fileChooser.getSelectedFile());

        // Runs after the save and reads the name from the frame, because a graph that had no file
        // returns null from getGraph before it.
        contentPane.setTitleAt(contentPane.getSelectedIndex(), graphFrame.getGraph().getName());

    }

    /**
     * Adds the selected graph's saved file to the project. The Graph Editor has no project lists,
     * so there it does nothing.
     */
    public static void addToProject(TorroviaEnvironment env) {
        Component c = env.contentPane.getSelectedComponent();
        if(env.grfs == null || !(c instanceof GraphFrame)) return;
        File graph = ((GraphFrame)c).getGraph();
        // A graph that was never saved has no path and is not added.
        if(graph != null) ProjectActionListener.insertResource(graph.getAbsolutePath(), "Graph", env, env.grfs);
    }

    public static void export(TorroviaEnvironment env) {

        GraphFrame graphFrame;
        String fName;

        Component c = env.contentPane.getSelectedComponent();
        if(!(c instanceof GraphFrame)) return;
        graphFrame = (GraphFrame)c;
        if(graphFrame == null) return;

        JFileChooser fileChooser = TorroviaFileChoosers.getExportGraphFileChooser();
        // Only an approved choice goes on; the directory is remembered even when the name then
        // turns out not to end in .dot.
        int returnValue = fileChooser.showOpenDialog(env.mainFrame);
        if(returnValue != JFileChooser.APPROVE_OPTION) return;

        TorroviaParameters.graphpath = fileChooser.getCurrentDirectory();

        fName = fileChooser.getSelectedFile().getAbsolutePath();
        // Only the .dot format is handled, so any other file name exports nothing.
        if(fName.endsWith(".dot")) UnitexAction.exportDot(graphFrame, fileChooser.getSelectedFile());
    }

    public void align() {

        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        GraphFrame graphFrame;
        if(!(c instanceof GraphFrame)) return;
        graphFrame = (GraphFrame)c;
        // Opens the alignment dialog with the frame's current isGrid and nPixels values.
        new GraphAlignmentMenu(graphFrame.graphicalZone.isGrid, graphFrame.graphicalZone.nPixels, env);

    }

    public void antialiasing() {

        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        GraphFrame graphFrame;
        if(!(c instanceof GraphFrame)) return;
        graphFrame = (GraphFrame)c;
        graphFrame.changeAntialiasingValue();

    }

    public void presentation() {

        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        if(!(c instanceof GraphFrame)) return;
        // The dialog gets only env, not the frame; the tab check keeps it from opening over a tab
        // that is not a graph.
        new GraphPresentationMenu(env);

    }

    public void graphSize() {

        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        if(!(c instanceof GraphFrame)) return;
        new GraphSizeMenu(env);

    }

    public void fitInTab() {
        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        GraphFrame g;
        if(!(c instanceof GraphFrame)) return;
        g = (GraphFrame)c;

        Dimension d = g.scroll.getSize();

        // Scale that makes the drawing fill the scroll area less a 3-pixel margin on each axis; a
        // 603-pixel-wide view and a 1200-pixel-wide zone give 0.5.
        double zoomX = (d.width-3)/(double)g.graphicalZone.Width;
        double zoomY = (d.height-3)/(double)g.graphicalZone.Height;

        // The smaller scale is used so that both axes fit; zoomX 0.5 and zoomY 0.8 give 0.5.
        if(zoomX < zoomY)
            g.setScaleFactor(zoomX);
        else {g.setScaleFactor(zoomY);}

    }

    public void fit(int percentage) {
        Component c = env.contentPane.getSelectedComponent();
        if(c == null) return;
        GraphFrame g;
        if(!(c instanceof GraphFrame)) return;
        g = (GraphFrame)c;

        // Removes the frame's own compListener before the fixed scale is set; the scale is
        // percentage/100, so 80 gives 0.8.
        g.removeComponentListener(g.compListener);
        g.setScaleFactor(percentage/100.0);
    }



}
