// Stand-in for the graph-editor library used by Torrovia's Graph Editor: a tab showing one graph.
package fr.umlv.unitex;

import fr.torrovia.TorroviaEnvironment;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;

import static java.awt.RenderingHints.*;

public class GraphFrame extends JPanel {

    public Zone graphicalZone = new Zone();
    public JScrollPane scroll = new JScrollPane(graphicalZone);
    public ComponentListener compListener = new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
            Insets in = scroll.getInsets();
            double sx = (getWidth() - in.left - in.right) / (double) graphicalZone.Width;
            double sy = (getHeight() - in.top - in.bottom) / (double) graphicalZone.Height;
            if (Math.min(sx, sy) > 0) setScaleFactor(Math.min(sx, sy));
        }
    };

    File file;
    List boxes = new ArrayList();  // of Box; 0 is the initial box, 1 the final one
    List header = new ArrayList(); // header lines as read (SIZE and FONT are rewritten on save)
    Font font = new Font("Times New Roman", Font.PLAIN, 10);
    double scale = 1;
    boolean antialiasing;

    public GraphFrame(boolean empty, TorroviaEnvironment env) {
        super(new BorderLayout());
        add(scroll);
        addComponentListener(compListener);
        if (!empty) {
            boxes.add(new Box("<E>", 70, 200, new int[0]));
            boxes.add(new Box("", 600, 200, new int[0]));
        }
        setScaleFactor(1);
    }

    public File getGraph() {
        return file;
    }

    public void setScaleFactor(double s) {
        scale = s;
        graphicalZone.setPreferredSize(new Dimension((int) (graphicalZone.Width * s),
                (int) (graphicalZone.Height * s)));
        graphicalZone.revalidate();
        graphicalZone.repaint();
    }

    public void changeAntialiasingValue() {
        antialiasing = !antialiasing;
        graphicalZone.repaint();
    }

    static class Box {
        String text;
        int x, y;
        int[] to;

        Box(String text, int x, int y, int[] to) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.to = to;
        }
    }

    public class Zone extends JComponent {
        public boolean isGrid;
        public int nPixels = 10;
        public int Width = 1188, Height = 840;

        protected void paintComponent(Graphics gr) {
            Graphics2D g = (Graphics2D) gr.create();
            g.setRenderingHint(KEY_ANTIALIASING, antialiasing ? VALUE_ANTIALIAS_ON : VALUE_ANTIALIAS_OFF);
            g.setRenderingHint(KEY_TEXT_ANTIALIASING, antialiasing ? VALUE_TEXT_ANTIALIAS_ON : VALUE_TEXT_ANTIALIAS_OFF);
            g.scale(scale, scale);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, Width, Height);
            if (isGrid && nPixels > 0) {
                g.setColor(new Color(210, 210, 230));
                for (int x = 0; x <= Width; x += nPixels) g.drawLine(x, 0, x, Height);
                for (int y = 0; y <= Height; y += nPixels) g.drawLine(0, y, Width, y);
            }
            g.setFont(font);
            FontMetrics fm = g.getFontMetrics();
            Rectangle[] r = new Rectangle[boxes.size()];
            for (int i = 0; i < r.length; i++) {
                Box b = (Box) boxes.get(i);
                int w = Math.max(fm.stringWidth(b.text), 6) + 8;
                r[i] = new Rectangle(b.x, b.y - fm.getHeight() / 2 - 2, w, fm.getHeight() + 4);
            }
            g.setColor(Color.BLACK);
            for (int i = 0; i < r.length; i++) {
                for (int t : ((Box) boxes.get(i)).to) {
                    Rectangle a = r[i], c = r[t];
                    if (t == i) g.drawArc(a.x, a.y - 12, a.width, 24, 0, 180);
                    else arrow(g, a.x + a.width, a.y + a.height / 2, c.x, c.y + c.height / 2);
                }
            }
            for (int i = 0; i < r.length; i++) {
                g.setColor(Color.WHITE);
                g.fill(r[i]);
                g.setColor(Color.BLACK);
                g.draw(r[i]);
                g.drawString(((Box) boxes.get(i)).text, r[i].x + 4, r[i].y + 2 + fm.getAscent());
            }
            g.dispose();
        }

        private void arrow(Graphics2D g, int x1, int y1, int x2, int y2) {
            g.drawLine(x1, y1, x2, y2);
            double a = Math.atan2(y2 - y1, x2 - x1);
            for (double d = -0.4; d <= 0.4; d += 0.8)
                g.drawLine(x2, y2, (int) (x2 - 8 * Math.cos(a + d)), (int) (y2 - 8 * Math.sin(a + d)));
        }
    }
}
