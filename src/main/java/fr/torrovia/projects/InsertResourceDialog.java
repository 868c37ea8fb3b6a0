package fr.torrovia.projects;

import fr.torrovia.TorroviaEnvironment;
import fr.torrovia.dictionaries.DicoActionListener;
import fr.torrovia.grammars.GraphActionListener;
import fr.torrovia.texts.TextActionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * This class is used to insert a resource in the current project. With this
 * window, the user can browse the disk to find the resource
 */
 
public class InsertResourceDialog extends JDialog {

/** resource possibilities */
private String[] possibilities = {"Dictionary", "Graph","Text"};

/** boolean left to true if the selected resource is an already selected resource */
private boolean selected;

/** default resource type */
private String defaultType;

/** name of the resource */
private String resourceName;

/** type of the resource */
private String resourceType;

/** current environment */
private TorroviaEnvironment env;

/**
 * Constructor
 * @param parent the associated JFrame
 * @param e the current Torrovia Environment
 * @param defautType the type of the resource
 */
public InsertResourceDialog(JFrame parent,TorroviaEnvironment e,String defautType) {
	// The dialog is modal, so setVisible(true) blocks until a button hides it. If the window is
	// closed without a button, name and type stay null and selected stays false.
	super(parent,"Insert Resource In Project",true);
	env = e;
	defaultType = defautType;
	createPanel();
}

/**
 * Builds the content of the dialog
 */
private void createPanel() {
	JPanel mainPanel = new JPanel();
	Dimension dim = new Dimension(200,20);
	JPanel optionPanel = new JPanel();
	JPanel resourcePanel = new JPanel(new GridBagLayout());
	resourcePanel.setBorder(BorderFactory.createLineBorder(Color.gray));
	ButtonGroup group = new ButtonGroup();
	final JRadioButton selectedResource = new JRadioButton("already selected resource");
	final JRadioButton browseOption = new JRadioButton("browse");
	final JLabel typeLabel = new JLabel("Resource type");
	final JComboBox type = new JComboBox(possibilities);	
	// defaultType must be one of the displayed names, such as "Dictionary" and not "Dico". A value
	// matching no entry leaves the selection unchanged.
	if (defaultType != null) {
		System.out.println(defaultType);
		type.setSelectedItem(defaultType);
	}
	final JLabel fileLabel = new JLabel("File");
	final JTextField file = new JTextField("");
	final JButton browse = new JButton("...");
	JPanel buttonsPanel = new JPanel();
	final JButton submit = new JButton("Insert");
	JButton cancel = new JButton("Cancel");
	final JDialog dial = this;
	
	submit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// "already selected resource" gives selected true with an empty name and type.
			if (selectedResource.isSelected()) {
				dial.setVisible(false);
				selected = true;
				resourceName = "";
				resourceType = "";
				return;
			}
			// If the file field is empty, Insert does nothing and the dialog stays open.
			if (!file.getText().equals("")) {
				dial.setVisible(false);
				selected = false;
				resourceName = file.getText();
				// The stored type is the internal name, so choosing "Dictionary" stores "Dico".
				resourceType = getType((String)type.getSelectedItem());
				return;
			}
		}
	});
	 
	cancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dial.setVisible(false);
			// After Cancel, selected is false and the name is empty. Callers tell Cancel apart
			// from a browsed file by the empty name.
			selected = false;
			resourceName = "";	
			resourceType = "";
		}
	});
	
	selectedResource.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Choosing the already selected resource disables the type and file inputs. Choosing
			// browse enables them again.
			typeLabel.setEnabled(false);
			fileLabel.setEnabled(false);
			type.setEnabled(false);
			file.setEnabled(false);
			browse.setEnabled(false);
		}
	});
	
	browseOption.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			typeLabel.setEnabled(true);
			fileLabel.setEnabled(true);
			type.setEnabled(true);
			file.setEnabled(true);
			browse.setEnabled(true);
		}
	});
	
	browse.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String currentType = (String)type.getSelectedItem();
			String realType = getType(currentType);
			
			// The choice is compared by internal name. A null from a chooser keeps the previous
			// text in the field.
			if (realType.equals("Graph")) {
				String grfName = GraphActionListener.selectGraph(env);
				if (grfName == null) return;
				file.setText(grfName);
			}
			if (realType.equals("Dico")) {
				String dicoName = DicoActionListener.selectIdxDico(env);
				if (dicoName == null) return;
				file.setText(dicoName);
			}
			if (realType.equals("Text")) {
				String textName = TextActionListener.selectText(env);
				if (textName == null) return;
				file.setText(textName);
			}
		}
	});
	
	// The initial state matches the enabled inputs above, and the button group keeps exactly one
	// option selected.
	browseOption.setSelected(true);
	selectedResource.setSelected(false);
	group.add(selectedResource);
	group.add(browseOption);
	optionPanel.add(selectedResource);
	optionPanel.add(browseOption);
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 0;
	c.insets = new Insets(3,5,3,5);
	type.setPreferredSize(dim);
	resourcePanel.add(typeLabel,c);
	c.gridx = 1;
	resourcePanel.add(type,c);
	file.setPreferredSize(dim);
	c.gridy = 1;
	c.gridx = 0;
	resourcePanel.add(fileLabel,c);
	c.gridx = 1;
	resourcePanel.add(file,c);
	c.gridx = 2;
	browse.setPreferredSize(new Dimension(20,20));
	resourcePanel.add(browse,c);
	buttonsPanel.add(submit);
	buttonsPanel.add(cancel);
	mainPanel.add(optionPanel);
	mainPanel.add(resourcePanel);
	mainPanel.add(buttonsPanel);
	setContentPane(mainPanel);
	setSize(400,200);
}

/**
 * Converts the given displayed resource type into the internal type name
 * @param tp the given resource type
 * @return the internal type name
 */
public String getType(String tp) {
	String realType = tp;
	// Only "Dictionary" is renamed. For example, getType("Dictionary") gives "Dico", while "Graph"
	// and "Text" are returned unchanged.
	if (tp.equals("Dictionary")) // Only the possibility should be translated
		realType = "Dico";
	return realType;
}
/**
 * Returns the resource type
 * @return the resource type
 */
public String getResourceType() {
 return resourceType;	
}
/**
 * Returns the resource name
 * @return the resource name
 */
public String getFilename() {
	return resourceName;
}
/**
 * Returns true if the resource is already selected
 * @return true if the resource is already selected
 */
public boolean isSelectedResource() {
	return selected;
}
}
