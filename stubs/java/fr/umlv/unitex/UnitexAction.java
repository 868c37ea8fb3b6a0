// Stand-in for the graph-editor library used by Torrovia's Graph Editor: reads and writes graphs.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JOptionPane;

public class UnitexAction {

    public static GraphFrame loadGraph(File f, TorroviaEnvironment env) {
        try {
            List lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
            if (!((String) lines.get(0)).replace("\uFEFF", "").trim().equals("#Unigraph")) return null;
            GraphFrame g = new GraphFrame(true, env);
            int i = 1;
            for (String l; !(l = (String) lines.get(i++)).trim().equals("#"); ) {
                if (key(l, "SIZE")) {
                    String[] p = l.trim().split("\\s+");
                    g.graphicalZone.Width = Integer.parseInt(p[1]);
                    g.graphicalZone.Height = Integer.parseInt(p[2]);
                    if (g.graphicalZone.Width <= 0 || g.graphicalZone.Height <= 0) return null;
                } else if (key(l, "FONT")) {
                    int c = l.lastIndexOf(':');
                    String[] p = l.substring(c + 1).trim().split("\\s+");
                    int size = Integer.parseInt(p[p.length - 1]);
                    if (size <= 0) return null;
                    g.font = new Font(l.substring(5, c).trim(), Font.PLAIN, size);
                }
                g.header.add(l);
            }
            int n = Integer.parseInt(((String) lines.get(i++)).trim());
            if (n < 2) return null;
            for (int k = 0; k < n; k++) g.boxes.add(parseBox((String) lines.get(i++)));
            for (Object b : g.boxes)
                for (int t : ((GraphFrame.Box) b).to) if (t < 0 || t >= n) return null;
            g.file = f;
            g.setScaleFactor(1);
            return g;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveGraph(GraphFrame g) {
        if (g.file != null) write(g, g.file, false);
    }

    public static void saveAsGraph(GraphFrame g, File f) {
        g.file = f;
        write(g, f, false);
    }

    public static void exportDot(GraphFrame g, File f) {
        write(g, f, true);
    }

    private static boolean key(String line, String k) {
        return line.equals(k) || line.startsWith(k + " ");
    }

    private static GraphFrame.Box parseBox(String l) {
        if (!l.startsWith("\"")) throw new IllegalArgumentException(l);
        StringBuilder t = new StringBuilder();
        int i = 1;
        for (;; i++) {
            char c = l.charAt(i);
            if (c == '\\' && i + 1 < l.length() && (l.charAt(i + 1) == '"' || l.charAt(i + 1) == '\\')) c = l.charAt(++i);
            else if (c == '"') break;
            t.append(c);
        }
        String[] p = l.substring(i + 1).trim().split("\\s+");
        int n = Integer.parseInt(p[2]);
        if (p.length != 3 + n) throw new IllegalArgumentException(l);
        int[] to = new int[n];
        for (int k = 0; k < n; k++) to[k] = Integer.parseInt(p[3 + k]);
        return new GraphFrame.Box(t.toString(), Integer.parseInt(p[0]), Integer.parseInt(p[1]), to);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void write(GraphFrame g, File f, boolean dot) {
        StringBuilder sb = new StringBuilder(dot ? "digraph G {\n  rankdir=LR;\n" : "#Unigraph\n");
        if (!dot) {
            String size = "SIZE " + g.graphicalZone.Width + " " + g.graphicalZone.Height;
            String font = "FONT " + g.font.getName() + ":" + g.font.getSize();
            boolean hasSize = false, hasFont = false;
            for (Object o : g.header) {
                hasSize |= key((String) o, "SIZE");
                hasFont |= key((String) o, "FONT");
            }
            if (!hasSize) sb.append(size).append('\n');
            if (!hasFont) sb.append(font).append('\n');
            for (Object o : g.header)
                sb.append(key((String) o, "SIZE") ? size : key((String) o, "FONT") ? font : o).append('\n');
            sb.append("#\n").append(g.boxes.size()).append('\n');
        }
        for (int i = 0; i < g.boxes.size(); i++) {
            GraphFrame.Box b = (GraphFrame.Box) g.boxes.get(i);
            if (dot) {
                sb.append("  n").append(i).append(" [label=").append(quote(b.text)).append("];\n");
                for (int t : b.to) sb.append("  n").append(i).append(" -> n").append(t).append(";\n");
            } else {
                sb.append(quote(b.text)).append(' ').append(b.x).append(' ').append(b.y).append(' ').append(b.to.length);
                for (int t : b.to) sb.append(' ').append(t);
                sb.append('\n');
            }
        }
        if (dot) sb.append("}\n");
        try {
            Files.writeString(f.toPath(), sb, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            JOptionPane.showMessageDialog(g, "Cannot write " + f + ": " + e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
