/*
 * Tests that a format field and a combo box editor cut typed text to a byte limit, upper-case it
 * when asked, and pass the focus on once the text fills the limit. Before each test the options
 * are cleared and a new frame is built on the event thread, holding a four-byte upper-casing
 * field, a six-byte combo box and a button, added in that order. The helpers run every edit on the
 * event thread and wait for it, then poll for focus changes.
 */
package view;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import doc.Globals;
import doc.Options;

public class FixedLengthPlainDocumentTest {

	private JFrame frame;
	private AppxFormatField field;
	private AppxComboBox combo;
	private JTextField comboEditor;
	private JButton button;

	@BeforeClass
	public static void installFocusManager() {
		// Installed once for the whole class, before any frame exists, so every test's focus
		// traversal goes through this manager.
		FocusManager.setCurrentManager(new AppxFocusManager());
	}

	@Before
	public void setUp() throws Exception {
		// Values set by an earlier test, such as the encoding or autoTabOut, would otherwise carry
		// into this one.
		Options.clear();
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			Display display = new Display();
			field = new AppxFormatField(4, true, display);
			field.setColumns(6);
			combo = new AppxComboBox(6, false, display);
			// The tests type straight into the editor's text field, as a user would.
			comboEditor = (JTextField )combo.getEditor().getEditorComponent();
			button = new JButton("Next");
			display.add(field);
			display.add(combo);
			display.add(button);
			frame.add(display);
			frame.pack();
			frame.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void aFormatFieldTakesUpperCaseUpToItsBytes() throws Exception {
		type(field, "ab");
		assertEquals("AB", field.getText());
		assertTrue(field.touched);
		type(field, "cdef");
		assertEquals("ABCD", field.getText());
		Globals.setOptionValue("characterEncoding", "UTF-8");
		clear(field);
		type(field, "\u00e9\u00e9\u00e9");
		// In UTF-8 each É takes two bytes, so only two of the three fit in four bytes.
		assertEquals("\u00c9\u00c9", field.getText());
		// Upper case can take more bytes than the letters typed: in ISO-8859-1 the one byte of \u00df
		// becomes the two of SS.
		Globals.setOptionValue("characterEncoding", "ISO-8859-1");
		clear(field);
		type(field, "abc\u00df");
		// ABC takes three bytes, leaving one, so only the first S of SS fits.
		assertEquals("ABCS", field.getText());
		// An encoding that is not supported counts in the platform's own.
		Globals.setOptionValue("characterEncoding", "no-such-charset");
		clear(field);
		type(field, "abcdef");
		assertEquals("ABCD", field.getText());
	}

	@Test
	public void aComboBoxEditorKeepsItsLimitAndCase() throws Exception {
		type(comboEditor, "abcdefgh");
		// Eight letters are cut to six and keep their lower case, since this combo box was built
		// with false.
		assertEquals("abcdef", combo.getAppxText());
		assertTrue(combo.touched);
	}

	@Test
	public void aFilledFieldTabsOutToTheNextComponent() throws Exception {
		focus(field);
		type(field, "abcd");
		// Four letters fill the four bytes, so the focus moves on to the combo box editor.
		assertEquals(comboEditor, awaitFocusLeaving(field));
		type(comboEditor, "123456");
		assertEquals(button, awaitFocusLeaving(comboEditor));
	}

	@Test
	public void theFocusStaysWhenTabOutDoesNotApply() throws Exception {
		focus(field);
		// Even cut down to four bytes, text typed past the limit does not move the focus.
		type(field, "abcdefg");
		assertEquals(field, awaitFocusLeaving(field));
		clear(field);
		Globals.setOptionValue("autoTabOut", false);
		type(field, "abcd");
		assertEquals(field, awaitFocusLeaving(field));
		Globals.setOptionValue("autoTabOut", true);
		// With null as its last argument, the document does not pass the focus on even when
		// filled.
		SwingUtilities.invokeAndWait(() -> field.setDocument(new FixedLengthPlainDocument(4, true, field, null)));
		type(field, "abcd");
		assertEquals(field, awaitFocusLeaving(field));
	}

	/**
	 * Inserts the text as typing or pasting does, at the caret.
	 */
	private static void type(JTextComponent text, String input) throws Exception {
		// On the event thread, replaceSelection puts the text at the caret in place of any
		// selection.
		SwingUtilities.invokeAndWait(() -> text.replaceSelection(input));
	}

	private static void clear(JTextComponent text) throws Exception {
		SwingUtilities.invokeAndWait(() -> text.setText(""));
	}

	private static void focus(Component component) throws Exception {
		// Tries up to 100 times, 50 ms apart, about five seconds in all.
		for (int i = 0; i < 100 && !component.isFocusOwner(); i++) {
			SwingUtilities.invokeAndWait(() -> component.requestFocusInWindow());
			Thread.sleep(50);
		}
		assertTrue(component.isFocusOwner());
	}

	/**
	 * Waits a while for the focus to move on from the component to another one; returns the focus
	 * owner. While the focus moves, the focus owner is briefly null.
	 */
	private static Component awaitFocusLeaving(Component component) throws Exception {
		Component owner = null;
		// Polls up to 30 times, about 1.5 seconds; if the focus never leaves, the component itself
		// is returned, which the tests use to check that the focus stayed.
		for (int i = 0; i < 30 && (owner == null || owner == component); i++) {
			Thread.sleep(50);
			// This empty task runs only after events queued before it, including focus events from
			// the insert.
			SwingUtilities.invokeAndWait(() -> { });
			owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		}
		return owner;
	}
}
