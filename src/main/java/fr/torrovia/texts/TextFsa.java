package fr.torrovia.texts;

import java.io.File;
import java.io.IOException;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import java.awt.BorderLayout;

/**
 * A tab showing the image of a text's sentence automaton.
 */
public class TextFsa extends JPanel {

	private String path;
	private JLabel image = new JLabel();

	public TextFsa(String _path) {
		super(new BorderLayout());
		path = _path;
		add(new JScrollPane(image), BorderLayout.CENTER);
	}

	/**
	 * Only the path changes. setSentenceImage must follow for the tab to show it.
	 */
	public void setPath(String _path) {
		path = _path;
	}

	/**
	 * Reads the image file again, so that a file rewritten by a processing step shows anew.
	 */
	public void setSentenceImage() {
		BufferedImage img = null;
		// An unreadable file and a format ImageIO has no reader for both leave img null. The label
		// then shows the path in place of an image.
		try { img = ImageIO.read(new File(path)); }
		catch (IOException e) { }
		image.setIcon(img == null ? null : new ImageIcon(img));
		image.setText(img == null ? path + " cannot be read" : null);
	}
}
