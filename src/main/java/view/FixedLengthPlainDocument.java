package view;

import doc.AppxToolkit;
import doc.Globals;

import java.awt.Toolkit;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FixedLengthPlainDocument extends PlainDocument {
private static final long serialVersionUID = 90764861821357572L;

private int maxLength;
private boolean upperCaseOnly = false;

private JComponent parent;
private Display disp;

public int getMaxLength() {
	return maxLength;
}
/**
 * This method is invoked just before any new string is added to the document,
 * both when the component's setText() method is called and when user input
 * is processed.
 */
@Override
public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
	// Upper case is measured as it will be inserted, since it may take more bytes than the letters typed.
	if (string != null && isUpperCaseOnly()) string = string.toUpperCase();
	String str = string;
	// Lengths are counted in bytes of the parent's current text, not characters, so the parent
	// must be an AppxControl.
	byte[] curBytes = AppxToolkit.stringToBytes(((AppxControl)parent).getAppxText());
	byte[] newBytes = AppxToolkit.stringToBytes(string);
	boolean overflow = false;
	
	((AppxControl)parent).setTouched(true);

	// Honor the maximum allowed byte length of this document
	if (str != null && curBytes.length + newBytes.length > maxLength) {
		// A trimmed insert is flagged so that it never triggers the auto tab-out below.
		overflow = true;
		// Format fields get no beep when input is cut.
		if (!(parent instanceof AppxFormatField)) Toolkit.getDefaultToolkit().beep();
		// Cut the string down until it will fit.
		int off = str.length() - 1;
		// Drop one trailing character per pass and re-measure in bytes, since a character may take
		// more than one byte; if nothing fits, an empty string is inserted.
		while (off >= 0 && curBytes.length + newBytes.length > maxLength) {
			str = string.substring(0, off);
			newBytes = AppxToolkit.stringToBytes(str);
			off--;
		}
	}

	// If upper case only is selected, automatically change any letters
	// being added to upper case
	if (str != null && isUpperCaseOnly()) {
		String strUpperCase = str.toUpperCase();
		super.insertString(offset, strUpperCase, attributes);
	} else {
		super.insertString(offset, str, attributes);
	}
	
	// Automatically kick-off tab out once the field is exactly full if the corresponding option has been set
	if (disp != null && Globals.getOptionValueBoolean("autoTabOut") && !overflow && str != null && 
			(curBytes.length + newBytes.length) == maxLength) {
		// For a combo box, focus traversal starts from its editor component
		FocusManager fm = FocusManager.getCurrentManager();
		// Tab out only when this insert fills the field exactly, using the byte count after any
		// trimming.
		if (fm instanceof AppxFocusManager) {		
			if (parent instanceof AppxComboBox) {
				((AppxFocusManager)fm).focusNextComponentTypeout(((AppxComboBox)parent).getEditor().getEditorComponent());
			} else {
				((AppxFocusManager)fm).focusNextComponentTypeout(parent);
			}			
		} else {
			// Other focus managers just move to the next component.
			fm.focusNextComponent(parent);
		}
	}
}

public boolean isUpperCaseOnly() {
	return upperCaseOnly;
}

/**
 * Create a FixedLengthPlainDocument, specifying the maximum length permitted in this
 * document and whether entered text shall be processed to uppercase.
 */
public FixedLengthPlainDocument(int length, boolean upperCaseOnly, JComponent parentComponent, Display display) {
	super();
	this.maxLength = length;
	this.upperCaseOnly = upperCaseOnly;
	this.parent = parentComponent;
	disp = display;
}

public void setMaxLength(int newMaxLength) {
	this.maxLength = newMaxLength;
}

public void setUpperCaseOnly(boolean newUpperCaseOnly) {
	this.upperCaseOnly = newUpperCaseOnly;
}

}
