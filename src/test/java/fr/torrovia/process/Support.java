package fr.torrovia.process;

import fr.torrovia.TorroviaEnvironment;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Test support: runs processing chains to their end, waits for what Swing shows and finds
 * components.
 */
public class Support {

	/**
	 * prog is not added to the arguments; callers repeat it as the first one.
	 */
	public static Command command(int type, String prog, String... arguments) {
		Command c = new Command();
		c.setType(type);
		c.setProg(prog);
		for (String a : arguments)
			c.addArgument(a);
		return c;
	}

	/** Runs the commands as the menus do, through ProcessInfo.start, and waits for the end. */
	public static ProcessInfo run(TorroviaEnvironment env, ArrayList tasks) throws InterruptedException {
		// waitUntil gives up silently, so a chain still running after about 10 s is returned as it
		// is.
		final ProcessInfo p = new ProcessInfo(tasks, env);
		p.start();
		waitUntil(() -> p.end);
		// Hidden but not disposed, so tests can still read p.output.
		p.setVisible(false);
		return p;
	}

	public static ProcessInfo run(TorroviaEnvironment env, Command... tasks) throws InterruptedException {
		// Arrays.asList is fixed-size; this copy is an ordinary growable list.
		return run(env, new ArrayList(Arrays.asList(tasks)));
	}

	/**
	 * Polls every 50 ms, at most 200 times (about 10 s); returns without error on timeout, and at
	 * once if already true.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	/** The first component of a type inside a container, as a user finds it on screen. */
	public static <T> T find(Container c, Class<T> type) {
		return find(c, type, t -> true);
	}

	/**
	 * Depth first: a child is tested before its own descendants, then the next sibling; null if
	 * nothing matches.
	 */
	public static <T> T find(Container c, Class<T> type, Predicate<T> which) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && which.test(type.cast(child))) return type.cast(child);
			T found = child instanceof Container ? find((Container)child, type, which) : null;
			if (found != null) return found;
		}
		return null;
	}

	public static JButton button(Container c, String label) {
		return find(c, JButton.class, b -> label.equals(b.getText()));
	}

	/** The showing dialog of that title, null while there is none. */
	public static JDialog dialog(String title) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog && ((JDialog)w).getTitle().equals(title))
				return (JDialog)w;
		return null;
	}

	public static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}
}
