package fr.torrovia.grammars;

import java.io.File;

/**
 * A graph file of the project, shown in the lists by its file name.
 */
public class Grammar {

    private String path;

    public Grammar(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Only the file name shows, so two graphs of the same name in different folders look alike in
     * a list.
     */
    public String toString() {
        return new File(path).getName();
    }
}
