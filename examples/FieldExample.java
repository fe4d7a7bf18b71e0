/*
 * Starts a small window for trying the client's input fields. It loads the preferences from the
 * path in the first argument, or with a null path when there is none. It then installs the
 * client's focus manager and builds the window on the event thread. The window holds a
 * byte-limited formatted field, an editable byte-limited combo box and a button that opens the
 * preferences editor.
 */
import java.awt.FlowLayout;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import doc.Globals;
import view.AppxComboBox;
import view.AppxFocusManager;
import view.AppxFormatField;
import view.Display;

/**
 * Loads the preferences (the file given, else the default one) and opens two input fields and
 * a button that opens the preferences editor.
 */
public class FieldExample {

	public static void main(String[] args) {
		// Both arguments may be null. GlobalsIniTest shows that a null second argument takes the
		// profile from the profileName key of the file's [Default:] section.
		Globals.setIniFile((args.length > 0) ? args[0] : null, null);
		// The manager is installed before invokeLater queues the window, so it is current before
		// any field exists.
		FocusManager.setCurrentManager(new AppxFocusManager());
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(Globals.getOptionValueString("windowTitle"), Globals.getGraphicsConfiguration());
			Display display = new Display();
			display.setLayout(new FlowLayout());
			// The limit is 4 with upperCaseOnly set; setColumns(6) only sets the field's preferred
			// width and does not change that limit.
			AppxFormatField field = new AppxFormatField(4, true, display);
			field.setColumns(6);
			display.add(field);
			display.add(new AppxComboBox(6, false, display));
			JButton preferences = new JButton("Preferences");
			preferences.addActionListener(e -> Globals.launchEditor());
			display.add(preferences);
			frame.getContentPane().add(display);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// pack comes before setVisible so the frame opens at the FlowLayout's preferred size.
			frame.pack();
			frame.setVisible(true);
		});
	}
}
