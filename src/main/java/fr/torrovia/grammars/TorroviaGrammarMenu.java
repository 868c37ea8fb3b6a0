/*
 * Builds a Grammar menu with mnemonic G whose items each get a GraphActionListener holding a fixed
 * action string and the shared environment; Close alone uses a ContentActionListener on the
 * content pane. Each string here must equal one tested in GraphActionListener.actionPerformed, or
 * the item does nothing. Items are added in display order: file commands, a Format submenu, a Zoom
 * submenu of radio items, then the project and close commands.
 */
package fr.torrovia.grammars;

import fr.torrovia.ContentActionListener;
import fr.torrovia.TorroviaEnvironment;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class TorroviaGrammarMenu extends JMenu {

    public TorroviaGrammarMenu(TorroviaEnvironment env) {

        // GENERAL INFORMATION

        super("Grammar");
        this.setMnemonic(KeyEvent.VK_G);
        JMenu subMenu;
        JMenuItem menuItem;
        JRadioButtonMenuItem rb;
        ButtonGroup bg;

        // NEW
        menuItem = new JMenuItem("New");
        menuItem.addActionListener(new GraphActionListener("new", env));
        this.add(menuItem);

        // OPEN
        menuItem = new JMenuItem("Open...");
        menuItem.addActionListener(new GraphActionListener("open", env));
        // Ctrl+O runs this item even while the menu is closed; Save, Alignment and Presentation
        // get Ctrl+S, Ctrl+M and Ctrl+R the same way.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        this.add(menuItem);

        this.addSeparator();

        // SAVE
        menuItem = new JMenuItem("Save");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        menuItem.addActionListener(new GraphActionListener("save", env));
        this.add(menuItem);

        // SAVE AS
        menuItem = new JMenuItem("Save as...");
        menuItem.addActionListener(new GraphActionListener("saveas", env));
        this.add(menuItem);

        // EXPORT
        menuItem = new JMenuItem("Export...");
        menuItem.addActionListener(new GraphActionListener("export", env));
        this.add(menuItem);

        this.addSeparator();

        // FORMAT
        subMenu = new JMenu("Format");

        menuItem = new JMenuItem("Antialiasing");
        menuItem.addActionListener(new GraphActionListener("antialiasing", env));
        subMenu.add(menuItem);

        subMenu.addSeparator();

        menuItem = new JMenuItem("Alignment...");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
        menuItem.addActionListener(new GraphActionListener("alignment", env));
        subMenu.add(menuItem);

        menuItem = new JMenuItem("Presentation...");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
        menuItem.addActionListener(new GraphActionListener("presentation", env));
        subMenu.add(menuItem);

        menuItem = new JMenuItem("Graph Size...");
        menuItem.addActionListener(new GraphActionListener("graphsize", env));
        subMenu.add(menuItem);

        this.add(subMenu);

        // ZOOM
        subMenu = new JMenu("Zoom");
        // Grouping makes choosing one zoom item uncheck the others; each item still sends its own
        // action string to its own listener.
        bg = new ButtonGroup();

        // Fit in Tab computes its scale from the tab's size at the moment it is chosen.
        rb = new JRadioButtonMenuItem("Fit in Tab");
        rb.addActionListener(new GraphActionListener("fitintab", env));
        bg.add(rb);
        subMenu.add(rb);

        rb = new JRadioButtonMenuItem("60%");
        rb.addActionListener(new GraphActionListener("fit60", env));
        bg.add(rb);
        subMenu.add(rb);

        rb = new JRadioButtonMenuItem("80%");
        rb.addActionListener(new GraphActionListener("fit80", env));
        bg.add(rb);
        subMenu.add(rb);

        rb = new JRadioButtonMenuItem("100%");
        rb.addActionListener(new GraphActionListener("fit100", env));
        bg.add(rb);
        // Marks 100% as checked at start; setSelected does not fire an action event, so no scale
        // is changed here.
        rb.setSelected(true);
        subMenu.add(rb);

        rb = new JRadioButtonMenuItem("120%");
        rb.addActionListener(new GraphActionListener("fit120", env));
        bg.add(rb);
        subMenu.add(rb);

        rb = new JRadioButtonMenuItem("140%");
        rb.addActionListener(new GraphActionListener("fit140", env));
        bg.add(rb);
        subMenu.add(rb);

        this.add(subMenu);

        this.addSeparator();

        // ADD TO PROJECT
        menuItem = new JMenuItem("Add to project");
        // Has an effect only when env holds a project graph list and the selected tab is a saved
        // graph.
        menuItem.addActionListener(new GraphActionListener("addtoproject", env));
        this.add(menuItem);

        // CLOSE
        menuItem = new JMenuItem("Close");
        // The closetab action on the content pane closes the selected tab without going through
        // GraphActionListener.
        menuItem.addActionListener(new ContentActionListener("closetab", env.contentPane));
        this.add(menuItem);

    }
}
