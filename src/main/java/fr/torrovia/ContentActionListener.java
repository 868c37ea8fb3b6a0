/*
 * Handles a menu action by dispatching on the command string fixed at construction. Only
 * "closetab" does anything: it closes the content pane's selected tab, and any other command is
 * ignored.
 */
package fr.torrovia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ContentActionListener implements ActionListener {

    private String action;
    public TorroviaContentPane contentPane;

    public ContentActionListener(String action, TorroviaContentPane contentPane) {
        this.action = action;
        this.contentPane = contentPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.action.equals("closetab")) {
            closeSelectedTab();
            return;
        }
    }

    public void closeSelectedTab() {
        if (contentPane == null)
            System.out.println("NULLITE");
        contentPane.removeSelected();
    }

}
