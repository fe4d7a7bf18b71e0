/*
 * An editable combo box whose editor text field gets a FixedLengthPlainDocument built from
 * maxLength, upperCaseOnly, this box and the display. getAppxText reads the editor field rather
 * than the selected item.
 */
package view;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An editable combo box whose editor's length is limited in bytes.
 */
public class AppxComboBox extends JComboBox<String> implements AppxControl {
	private static final long serialVersionUID = 1L;

	boolean touched = false;

	public AppxComboBox(int maxLength, boolean upperCaseOnly, Display display) {
		super();
		setEditable(true);
		// The document replaces the editor field's own, so any text typed into the box passes
		// through it.
		getEditorField().setDocument(new FixedLengthPlainDocument(maxLength, upperCaseOnly, this, display));
	}

	private JTextField getEditorField() {
		return (JTextField )getEditor().getEditorComponent();
	}

	@Override
	public String getAppxText() {
		// This returns the text typed in the editor even before it is chosen as the selected item.
		return getEditorField().getText();
	}

	@Override
	public void setTouched(boolean touched) {
		this.touched = touched;
	}
}
