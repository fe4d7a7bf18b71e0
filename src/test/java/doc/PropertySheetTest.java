/*
 * Drives the modal preferences editor from the test thread, as a user would. open queues the
 * launch on the event thread and polls until a showing PropertySheet appears. edit starts a cell
 * edit on the named row and changes its editor, and press clicks a button and checks that the
 * dialog closed. Every touch of Swing goes through onEdt, which rethrows on the test thread any
 * failure raised on the event thread. Each case loads a file with remoteHost=srv in
 * [Default:Startup], so saved lines can be checked.
 */
package doc;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import debug.AppxDebug;
import view.CharView;

public class PropertySheetTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File ini;

	@Before
	public void setUp() throws Exception {
		Options.clear();
		ini = new File(tmp.getRoot(), "preferences.ini");
		Files.write(ini.toPath(), "[Default:Startup]\nremoteHost=srv\n".getBytes());
		Globals.setIniFile(ini.getPath(), null);
		// userHome is set after loading, so any folders the editor's refreshes create stay in the
		// temporary folder.
		Globals.setOptionValue("userHome", tmp.getRoot().getPath());
	}

	@Test
	public void okAppliesTheEditsAndSavesThem() throws Exception {
		// The mask is zeroed so that 1024 afterwards proves OK ran updateDebugMask.
		AppxDebug.debugMask = 0;
		PropertySheet sheet = open(Globals::launchEditor);
		makeEdits(sheet);
		press(sheet, "OK");
		assertEdited();
		assertEquals(1024, AppxDebug.debugMask);
		List<String> lines = Files.readAllLines(ini.toPath());
		assertTrue(lines.contains("autoTabOut=false"));
		// toolbarIconSize is saved as its text, while debugLogLevel is saved as the index 4.
		assertTrue(lines.contains("toolbarIconSize=Large"));
		assertTrue(lines.contains("debugLogLevel=4"));
		assertTrue(lines.contains("initialFontSize=18"));
	}

	@Test
	public void noSaveAppliesTheEditsWithoutWritingTheFile() throws Exception {
		// The bytes are compared in full to prove that OK without save leaves the file alone.
		byte[] before = Files.readAllBytes(ini.toPath());
		PropertySheet sheet = open(Globals::launchEditorNoSave);
		makeEdits(sheet);
		press(sheet, "OK");
		assertEdited();
		assertArrayEquals(before, Files.readAllBytes(ini.toPath()));
	}

	@Test
	public void cancelChangesNothing() throws Exception {
		PropertySheet sheet = open(Globals::launchEditorNoSave);
		makeEdits(sheet);
		press(sheet, "Cancel");
		// Cancel leaves the defaults: true, Medium, 0 and 14.
		assertTrue(Globals.getOptionValueBoolean("autoTabOut"));
		assertEquals("Medium", Globals.getOptionValueString("toolbarIconSize"));
		assertEquals(0, Globals.getOptionValueInteger("debugLogLevel"));
		assertEquals(14, Globals.getOptionValueInteger("initialFontSize"));
	}

	@Test
	public void aSectionListsOnlyItsRows() throws Exception {
		PropertySheet sheet = open(() -> Globals.launchEditorNoSave("Startup"));
		JTable table = find(sheet, JTable.class);
		// Only the Startup rows are listed, and each shows Startup in the Section column.
		assertEquals(Globals.getOptionCount("Startup"), table.getRowCount());
		for (int row = 0; row < table.getRowCount(); row++) {
			assertEquals("Startup", table.getValueAt(row, 0));
		}
		// The Value column shows srv, the value loaded from the file.
		assertEquals("srv", table.getValueAt(row(table, "remoteHost"), 2));
		press(sheet, "Cancel");
	}

	@Test
	public void textThatDoesNotParseLeavesTheOldValue() throws Exception {
		PropertySheet sheet = open(Globals::launchEditorNoSave);
		// "abc" does not parse as a number, so the size keeps its default 14.
		edit(sheet, "initialFontSize", c -> ((JTextField )c).setText("abc"));
		press(sheet, "OK");
		assertEquals(14, Globals.getOptionValueInteger("initialFontSize"));
	}

	@Test
	public void aConnectedSessionLocksTheRowsNotEditableAtRunTime() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Socket socket = new Socket("127.0.0.1", server.getLocalPort())) {
			CharView.currentView = new CharView(socket);
			PropertySheet sheet = open(Globals::launchEditorNoSave);
			JTable table = find(sheet, JTable.class);
			onEdt(() -> {
				// editCellAt returns false on a locked row, so no editor opens.
				assertFalse(table.editCellAt(row(table, "initialFontSize"), 2));
				assertFalse(table.isCellEditable(row(table, "[Options]"), 2));
				assertTrue(table.isCellEditable(row(table, "autoTabOut"), 2));
			});
			press(sheet, "Cancel");
		} finally {
			CharView.currentView = null;
		}
	}

	private void makeEdits(PropertySheet sheet) throws Exception {
		edit(sheet, "autoTabOut", c -> ((JCheckBox )c).setSelected(false));
		edit(sheet, "toolbarIconSize", c -> ((JComboBox<?> )c).setSelectedItem("Large"));
		edit(sheet, "debugLogLevel", c -> ((JComboBox<?> )c).setSelectedItem("Warning"));
		// The last edit is left open: OK takes it in.
		JTable table = find(sheet, JTable.class);
		onEdt(() -> {
			// This edit is left open on purpose so that OK's stopCellEditing has to commit it.
			assertTrue(table.editCellAt(row(table, "initialFontSize"), 2));
			((JTextField )table.getEditorComponent()).setText("18");
		});
	}

	private static void assertEdited() {
		assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
		assertEquals("Large", Globals.getOptionValueString("toolbarIconSize"));
		assertEquals(4, Globals.getOptionValueInteger("debugLogLevel"));
		assertEquals(18, Globals.getOptionValueInteger("initialFontSize"));
	}

	/**
	 * Opens the modal editor as the program does and waits until it shows.
	 */
	private static PropertySheet open(Runnable launch) throws Exception {
		// The launch is queued rather than called, because the modal dialog's constructor blocks
		// until it closes.
		SwingUtilities.invokeLater(launch);
		AtomicReference<PropertySheet> shown = new AtomicReference<PropertySheet>();
		// This waits up to 200 × 50 ms = 10 s for the editor to show.
		for (int i = 0; i < 200; i++) {
			// On the event thread, which runs this only once the modal editor is built and shown.
			onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if ((window instanceof PropertySheet) && window.isShowing()) {
						shown.set((PropertySheet )window);
					}
				}
			});
			if (shown.get() != null) {
				assertEquals("Preferences", shown.get().getTitle());
				return shown.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the editor did not open");
	}

	private static void edit(PropertySheet sheet, String tag, Consumer<Component> change) throws Exception {
		JTable table = find(sheet, JTable.class);
		onEdt(() -> {
			// A row that will not edit fails here with its tag as the message.
			assertTrue(tag, table.editCellAt(row(table, tag), 2));
			change.accept(table.getEditorComponent());
			// A combo box ends its edit itself once an item is chosen.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
		});
	}

	private static void press(PropertySheet sheet, String text) throws Exception {
		onEdt(() -> {
			// Every button with this text is clicked, through doClick on the event thread.
			for (AbstractButton button : findAll(sheet, AbstractButton.class)) {
				if (text.equals(button.getText())) {
					button.doClick();
				}
			}
		});
		// This runs as a separate event and checks that the click closed the dialog.
		onEdt(() -> assertFalse(sheet.isShowing()));
	}

	/**
	 * Returns the first row whose Option column equals the tag.
	 */
	private static int row(JTable table, String tag) {
		for (int row = 0; row < table.getRowCount(); row++) {
			if (tag.equals(table.getValueAt(row, 1))) {
				return row;
			}
		}
		throw new AssertionError(tag + " is not listed");
	}

	private static <T> T find(Container container, Class<T> type) {
		return findAll(container, type).get(0);
	}

	/**
	 * Searches depth first through every nested container, so buttons inside panels are found.
	 */
	private static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new java.util.ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container )c, type));
			}
		}
		return found;
	}

	private static void onEdt(Runnable action) throws Exception {
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		// invokeAndWait makes the test thread wait for the action. Anything it throws is captured
		// here rather than left to the event thread.
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				failure.set(t);
			}
		});
		if (failure.get() != null) {
			// The failure is rethrown on the test thread so JUnit reports it.
			throw new AssertionError(failure.get());
		}
	}
}
