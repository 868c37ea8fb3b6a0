/*
 * Holds one file's text in a text area inside a tab of the given tabbed pane. Load and save go
 * through gzip when the name ends in .gz, and path serves both as the tab title and as the file
 * saved to. Read and write errors are shown in a dialog over the pane instead of being thrown.
 */
package fr.torrovia.texts;

import java.awt.BorderLayout;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * A tab holding a file's text, read and written as UTF-8, through gzip when the name ends in .gz.
 */
public class TextPanel extends JPanel {

	private JTabbedPane pane;
	private JTextArea text = new JTextArea();
	/**
	 * Stays empty until setFile or save, which marks an unsaved panel: getAbsolutePath then
	 * returns an empty string, and insertSelected skips such a panel.
	 */
	private String path = "";

	public TextPanel(JTabbedPane _pane) {
		super(new BorderLayout());
		pane = _pane;
		add(new JScrollPane(text), BorderLayout.CENTER);
	}

	public void load(String _path, boolean editable) {
		try {
			InputStream in = new FileInputStream(_path);
			if (_path.endsWith(".gz")) in = new GZIPInputStream(in);
			// The whole file is read at once and decoded as UTF-8; for a.txt.gz the gzip stream is
			// read, so the area shows the uncompressed text.
			text.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			in.close();
			text.setCaretPosition(0);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(pane, _path + " cannot be read", "Error", JOptionPane.ERROR_MESSAGE);
		}
		// Editability is set even when reading failed.
		text.setEditable(editable);
	}

	public boolean isEditable() {
		return text.isEditable();
	}

	/**
	 * The file shown is also the title the panel saves to.
	 */
	public void setFile(String _path) {
		path = _path;
	}

	public String getAbsolutePath() {
		return path.equals("") ? "" : new File(path).getAbsolutePath();
	}

	public String getTitle() {
		return path;
	}

	public void setTitle(String title) {
		path = title;
		int i = pane.indexOfComponent(this);
		if (i != -1) pane.setTitleAt(i, title);
	}

	public void save(String _path) {
		try {
			OutputStream out = new FileOutputStream(_path);
			if (_path.endsWith(".gz")) out = new GZIPOutputStream(out);
			out.write(text.getText().getBytes(StandardCharsets.UTF_8));
			out.close();
			// The path changes only after a successful write, so a failed save keeps the old file
			// as the target.
			path = _path;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(pane, _path + " cannot be written", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
