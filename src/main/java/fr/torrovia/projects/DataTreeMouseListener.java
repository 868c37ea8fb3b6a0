/*
 * Extends MouseAdapter without overriding any method, so every mouse event it receives does
 * nothing.
 */
package fr.torrovia.projects;

import java.awt.event.MouseAdapter;

public class DataTreeMouseListener extends MouseAdapter {

}
