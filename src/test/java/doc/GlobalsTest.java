/*
 * Exercises the option table in Globals and its helpers one behaviour per case. The cases cover
 * typed reads with their defaults, list values held as indexes and unknown tags. They also cover
 * path expansion and its cache, editability while a session socket is open and the debug mask. The
 * rest cover toolbar sizes, quote parsing, the relaunch arguments and screen helpers. Each case
 * starts from a cleared table with userHome set to a temporary folder. As a result, expanded paths
 * and the folders they create land under that folder.
 */
package doc;

import static org.junit.Assert.*;

import java.awt.Insets;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import debug.AppxDebug;
import view.CharView;

public class GlobalsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Options.clear();
		// Paths expanded from userHome, such as cachePath, are created inside the temporary
		// folder.
		Globals.setOptionValue("userHome", tmp.getRoot().getPath());
	}

	@Test
	public void typedValuesFallBackToTheDefaultAndConvert() {
		assertEquals(14, Globals.getOptionValueInteger("initialFontSize"));
		Globals.setOptionValue("initialFontSize", 20);
		// An integer value reads back as its text.
		assertEquals("20", Globals.getOptionValueString("initialFontSize"));
		Globals.setOptionValue("screenAspect", 1.5f);
		assertEquals(1.5f, Globals.getOptionValueFloat("screenAspect"), 0);
		Globals.setOptionValue("autoTabOut", false);
		assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
		Globals.setOptionValue("displayNumber", 2);
		assertEquals(2, Globals.getOptionValueInteger("displayNumber"));
		Globals.setOptionValue("remoteHost", "srv");
		assertEquals("srv", Globals.getOptionValueString("remoteHost"));
		// Text that does not parse leaves the value; empty text clears it back to the default.
		Globals.setOptionValue("initialFontSize", "abc");
		assertEquals(20, Globals.getOptionValueInteger("initialFontSize"));
		Globals.setOptionValue("initialFontSize", "");
		assertEquals(14, Globals.getOptionValueInteger("initialFontSize"));
		// The null shows that the false argument returns the stored value without falling back to
		// the default.
		assertNull(Globals.getOptionValueString("initialFontSize", false));
	}

	@Test
	public void listValuesAreStoredAsTheirIndex() {
		// "Warning" is stored as index 4 of the severity list.
		Globals.setOptionListValue("debugLogLevel", "Warning", false);
		assertEquals(4, Globals.getOptionValueInteger("debugLogLevel"));
		assertEquals("Warning", Globals.getOptionValueListString("debugLogLevel", true, true));
		// A name not in the list leaves the stored index unchanged.
		Globals.setOptionListValue("debugLogLevel", "Loud", false);
		assertEquals(4, Globals.getOptionValueInteger("debugLogLevel"));
		assertEquals("Fatal", Globals.getOptionValueListString("debugNotifyLevel", true, false));
	}

	@Test
	public void oldValueRestoresTheOldValueColumn() {
		// A null old value makes embedApplet read true, and screenRows goes from 25 back to its
		// default 21.
		Globals.setOptionOldValue("embedApplet", null);
		assertTrue(Globals.getOptionValueBoolean("embedApplet"));
		Globals.setOptionOldValue("screenRows", "25");
		assertEquals(25, Globals.getOptionValueInteger("screenRows"));
		Globals.setOptionOldValue("screenRows", null);
		assertEquals(21, Globals.getOptionValueInteger("screenRows"));
	}

	@Test
	public void unknownTagsReadEmpty() {
		// An unknown tag takes no value and reads as null, 0, false and not editable.
		Globals.setOptionValue("noSuchOption", "x");
		assertNull(Globals.getOptionValueString("noSuchOption"));
		assertEquals(0, Globals.getOptionValueInteger("noSuchOption"));
		assertFalse(Globals.getOptionValueBoolean("noSuchOption"));
		assertFalse(Globals.getOptionEditable("noSuchOption"));
	}

	@Test
	public void pathsExpandTheirTokensAndCreateTheirFolders() {
		String home = tmp.getRoot().getPath();
		Globals.setOptionValue("remoteHost", "srv");
		Globals.setOptionValue("remotePort", 8060);
		// With host srv and port 8060 the expected path is <userHome>/.appx/cache/srv/8060, and
		// reading it creates that folder.
		String expected = String.join(File.separator, home, ".appx", "cache", "srv", "8060");
		assertEquals(expected, Globals.getOptionValueString("cachePath"));
		assertTrue(new File(expected).isDirectory());
		// The cache keeps the old expansion until it is reset.
		Globals.setOptionValue("userHome", home + File.separator + "other");
		assertEquals(expected, Globals.getOptionValueString("cachePath"));
		Globals.resetExpandedCache();
		// After the reset the path follows the new userHome.
		assertTrue(Globals.getOptionValueString("cachePath").startsWith(home + File.separator + "other"));
	}

	@Test
	public void expansionTakesAliasesPropertiesAndTheLocalHost() {
		Globals.setOptionValue("remoteHost", "srv");
		Globals.setOptionValue("remoteUser", "bob");
		// $(host) and $(user) come from remoteHost and remoteUser, and $(java.version) is read
		// from the system properties.
		assertEquals("srv bob " + System.getProperty("java.version"),
			Globals.expandAppxString("$(host) $(user) $(java.version)", false));
		Globals.setOptionValue("lastTab", "Local");
		// With lastTab set to Local, $(host) gives "localhost".
		assertEquals("localhost", Globals.expandAppxString("$(host)", false));
		assertEquals("a/b", Globals.expandAppxString("$(now)a\\b", true).substring(16));
		assertEquals("plain\\text", Globals.expandAppxString("plain\\text", true));
	}

	@Test
	public void optionsAreEditableOnlyAtRunTimeWhileConnected() throws Exception {
		assertTrue(Globals.getOptionEditable("initialFontSize"));
		// A loopback server on a free port accepts the client socket, so the session reads as
		// connected.
		try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
				Socket socket = new Socket("127.0.0.1", server.getLocalPort())) {
			CharView.currentView = new CharView(socket);
			assertFalse(Globals.getOptionEditable("initialFontSize"));
			// While connected, initialFontSize is locked and autoTabOut stays editable.
			assertTrue(Globals.getOptionEditable("autoTabOut"));
			// Closing the socket ends the session, so the row is editable again.
			socket.close();
			assertTrue(Globals.getOptionEditable("initialFontSize"));
		} finally {
			// currentView is static, so it is cleared for the cases that follow.
			CharView.currentView = null;
		}
	}

	@Test
	public void debugMaskFollowsTheLogOptions() {
		Globals.updateDebugMask();
		// With every log option at its default the mask is 1024.
		assertEquals(1024, AppxDebug.debugMask);
		Globals.setOptionValue("logServerRequests", true);
		Globals.setOptionValue("logBitsSent", true);
		Globals.updateDebugMask();
		// 1090 = 1024 + 64 + 2, so the two options add one bit each.
		assertEquals(1090, AppxDebug.debugMask);
	}

	@Test
	public void toolbarHeightsFollowStyleAndSize() {
		// Each case lists style, size, icon height and content height. Huge reads like Medium at
		// 24, Text has no icon and a content height of 16, and Both Large gives 32 + 16 = 48.
		String[][] cases = {
			{"Icons", "Small", "16", "16"}, {"Icons", "Medium", "24", "24"}, {"Icons", "Large", "32", "32"},
			{"Icons", "Huge", "24", "24"}, {"Text", "Large", "0", "16"}, {"Both", "Large", "32", "48"}};
		for (String[] c : cases) {
			Globals.setOptionValue("toolbarStyle", c[0]);
			Globals.setOptionValue("toolbarIconSize", c[1]);
			assertEquals(c[0] + c[1], Integer.parseInt(c[2]), Globals.getToolbarIconHeight());
			assertEquals(c[0] + c[1], Integer.parseInt(c[3]), Globals.getToolbarContentHeight());
		}
	}

	@Test
	public void quotedStringsSplitOnSpacesOutsideQuotes() {
		// The string splits only on spaces outside quotes and keeps the quotes; the apostrophe
		// inside double quotes does not start a quote.
		assertArrayEquals(new String[] {"'a b'", "c", "\"it's\""}, Globals.parseQuotedStrings(" 'a b' c \"it's\" "));
		// A blank string gives null, and null counts as 0 strings.
		assertNull(Globals.parseQuotedStrings("  "));
		assertEquals(0, Globals.countQuotedStrings(null));
		// An unclosed quote runs to the end of the string.
		assertEquals("'open end", Globals.parseFirstQuotedString("'open end"));
		assertEquals("abc", Globals.stripQuotesFromString("'abc'"));
		// Quotes that do not match are left in place.
		assertEquals("'abc\"", Globals.stripQuotesFromString("'abc\""));
		assertEquals("its", Globals.stripAllQuotesFromString("\"it's\""));
		// The match ignores case and only the first match is replaced, so $(HOST) becomes x while
		// $(host) stays.
		assertEquals("axb$(host)", Globals.replace("a$(HOST)b$(host)", "$(host)", "x"));
		// A null replacement deletes the match.
		assertEquals("ab", Globals.replace("a-b", "-", null));
	}

	@Test
	public void relaunchFillsInTheLastLogin() throws Exception {
		File out = tmp.newFile("args.txt");
		File script = tmp.newFile("launch.sh");
		// The script writes each argument followed by '|' to args.txt, so the order and any
		// embedded spaces can be checked.
		Files.write(script.toPath(), ("#!/bin/sh\nprintf '%s|' \"$@\" > '" + out + "'\n").getBytes());
		script.setExecutable(true);
		Globals.setLaunchName(script.getPath());
		Globals.setOptionValue("lastTab", "remote");
		Globals.setOptionValue("lastUser", "bob");
		Globals.setOptionValue("lastHost", "last");
		Globals.setOptionValue("lastPassword", "pw");
		// The expected line keeps the given arguments first and then adds the last login. It has
		// no remoteHost from lastHost, because the -REMOTEHOST argument is already given.
		Globals.setArgs(new String[] {"-enginePath=/opt/my engine", "-REMOTEHOST=given"});
		Globals.newInstance();
		assertEquals("-enginePath=/opt/my engine|-REMOTEHOST=given|-connectMode=remote|-remoteUser=bob|-remotePort=8060|-remotePassword=pw|",
			awaitLine(out));
		// The file is emptied so that awaitLine waits for the second launch.
		Files.write(out.toPath(), new byte[0]);
		Globals.setOptionValue("lastTab", "Local");
		Globals.setOptionValue("lastPath", "/opt/my engine");
		Globals.setArgs(new String[0]);
		Globals.newInstance();
		// The Local tab gives connectMode=local and takes enginePath from lastPath.
		assertEquals("-connectMode=local|-enginePath=/opt/my engine|", awaitLine(out));
	}

	private static String awaitLine(File file) throws Exception {
		// The process runs on its own, so the file is polled for up to 100 × 100 ms = 10 s.
		for (int i = 0; i < 100 && file.length() == 0; i++) {
			Thread.sleep(100);
		}
		return new String(Files.readAllBytes(file.toPath())).trim();
	}

	@Test
	public void screenHelpers() {
		// The check at 860 expects the display number 9 to read "1" after
		// getGraphicsConfiguration.
		Globals.setOptionValue("displayNumber", "9");
		assertNotNull(Globals.getGraphicsConfiguration());
		assertEquals("1", Globals.getOptionValueString("displayNumber"));
		assertEquals(new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets());
		assertTrue(Arrays.asList(Globals.getFontList()).contains("Monospaced"));
		assertTrue(Globals.now(null).matches("\\d{16}"));
		for (int i = 0; i < 200; i++) {
			String rnd = Globals.rndByteString();
			// Each of the 200 draws must be three digits no larger than 127, for example "007".
			assertTrue(rnd, rnd.matches("\\d{3}") && Integer.parseInt(rnd) <= 127);
		}
		// The test expects true for '\n', '!' and '(' and false for a space and ')'.
		assertTrue(Globals.isISOControl('\n') && Globals.isISOControl('!') && Globals.isISOControl('('));
		assertFalse(Globals.isISOControl(' ') || Globals.isISOControl(')'));
	}
}
