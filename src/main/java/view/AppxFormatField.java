/*
 * A formatted text field whose document is a FixedLengthPlainDocument built from maxLength,
 * upperCaseOnly, this field and the display.
 */
package view;

import javax.swing.JFormattedTextField;

/**
 * A formatted input field whose length is limited in bytes.
 */
public class AppxFormatField extends JFormattedTextField implements AppxControl {
	private static final long serialVersionUID = 1L;

	boolean touched = false;

	public AppxFormatField(int maxLength, boolean upperCaseOnly, Display display) {
		super();
		// Replacing the document drops any text the field held before.
		setDocument(new FixedLengthPlainDocument(maxLength, upperCaseOnly, this, display));
	}

	@Override
	public String getAppxText() {
		return getText();
	}

	@Override
	public void setTouched(boolean touched) {
		this.touched = touched;
	}
}
