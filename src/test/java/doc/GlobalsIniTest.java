/*
 * Checks how Globals writes preferences to an INI file and reads them back. Rows set with
 * force=true are written under "profile:section" headers, and some rows are written as empty keys.
 * Reloading the file overrides values changed only in memory. A null profile is taken from the
 * [Default:] section's profileName. Each case clears the option table first. It also points at a
 * file inside a folder that does not exist yet.
 */
package doc;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalsIniTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File ini;

	@Before
	public void setUp() {
		Options.clear();
		// The "new" folder does not exist, so save has to create it.
		ini = new File(tmp.getRoot(), "new" + File.separator + "preferences.ini");
	}

	@Test
	public void savedValuesLoadBackIntoTheProfile() throws Exception {
		// The file is still missing here; the profile is "Work".
		Globals.setIniFile(ini.getPath(), "Work");
		// The third argument true marks each row for saving.
		Globals.setOptionValue("initialFontSize", 20, true);
		Globals.setOptionValue("screenAspect", 2.0f, true);
		Globals.setOptionValue("autoTabOut", false, true);
		Globals.setOptionValue("remoteHost", "srv", true);
		Globals.setOptionListValue("debugLogLevel", "Warning", true);
		Globals.setOptionValue("lastPassword", "secret", true);
		Globals.setOptionValue("screenRows", 21, true);
		Globals.save("Work");

		List<String> lines = Files.readAllLines(ini.toPath());
		// Sections are written as "profile:section", for example "[Work:Startup]".
		assertTrue(lines.contains("[Work:Startup]"));
		assertTrue(lines.contains("initialFontSize=20"));
		// "Warning" is saved as its index: Trace 0, Debug 1, Info 2, Notice 3, Warning 4.
		assertTrue(lines.contains("debugLogLevel=4"));
		// A value equal to its default, and a row not marked while the file was missing, are empty.
		assertTrue(lines.contains("screenRows="));
		assertTrue(lines.contains("screenColumns="));
		// lastPassword is set with force too, yet no line may mention it.
		assertFalse(lines.toString().contains("lastPassword"));
		assertFalse(lines.toString().contains("[Options]"));

		// These are changed in memory only; the reload below must bring back the saved values.
		Globals.setOptionValue("initialFontSize", 10);
		Globals.setOptionValue("screenAspect", 1.0f);
		Globals.setOptionValue("autoTabOut", true);
		Globals.setOptionValue("remoteHost", "other");
		Globals.setOptionValue("debugLogLevel", 0);
		Globals.setOptionValue("screenColumns", 132);
		Globals.setIniFile(ini.getPath(), "Work");
		assertEquals(20, Globals.getOptionValueInteger("initialFontSize"));
		assertEquals(2.0f, Globals.getOptionValueFloat("screenAspect"), 0);
		assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
		assertEquals("srv", Globals.getOptionValueString("remoteHost"));
		assertEquals("Warning", Globals.getOptionValueListString("debugLogLevel", true, true));
		// screenColumns was saved empty, so after the reload it reads its default 80 rather than
		// the 132 set in memory.
		assertEquals(80, Globals.getOptionValueInteger("screenColumns"));
	}

	@Test
	public void aReadFileGetsOnlyTheRowsMarkedForSaving() throws Exception {
		// A file that already exists holds one key before loading.
		write("[Work:Startup]", "remoteHost=srv");
		Globals.setIniFile(ini.getPath(), "Work");
		Globals.setOptionValue("initialFontSize", 20, true);
		Globals.setOptionValue("screenRows", 30);
		Globals.save("Work");
		List<String> lines = Files.readAllLines(ini.toPath());
		// A key read from the file is written back on save.
		assertTrue(lines.contains("remoteHost=srv"));
		assertTrue(lines.contains("initialFontSize=20"));
		// autoTabOut is saved on exit by the table's own flag.
		assertTrue(lines.contains("autoTabOut="));
		assertFalse(lines.toString().contains("screenRows"));
	}

	@Test
	public void theProfileComesFromTheDefaultSection() throws Exception {
		// [Default:] names Work as the profile, and each profile has its own remoteHost.
		write("[Default:]", "profileName=Work", "[Work:Startup]", "remoteHost=workhost", "",
			"[Home:Startup]", "remoteHost=homehost", "[Default:Startup]", "remoteHost=defaulthost");
		Globals.setIniFile(ini.getPath(), null);
		// With a null profile the Work section is used, because the Default section names it.
		assertEquals("workhost", Globals.getOptionValueString("remoteHost"));
		// The editor saves to the profile that was loaded.
		Globals.setOptionValue("remoteHost", "edited", true);
		// Saving to profileName writes into Work, so the next null-profile load reads "edited".
		Globals.save(Globals.getOptionValueString("profileName"));
		Globals.setOptionValue("remoteHost", "other");
		Globals.setIniFile(ini.getPath(), null);
		assertEquals("edited", Globals.getOptionValueString("remoteHost"));
		// A named profile overrides the profileName from the file.
		Globals.setIniFile(ini.getPath(), "Home");
		assertEquals("homehost", Globals.getOptionValueString("remoteHost"));
		// Without a profileName key, a null profile falls back to Default.
		write("[Default:Startup]", "remoteHost=defaulthost");
		Globals.setIniFile(ini.getPath(), null);
		assertEquals("defaulthost", Globals.getOptionValueString("remoteHost"));
	}

	private void write(String... lines) throws Exception {
		// The helper creates the missing folder before writing, unlike the save cases above.
		ini.getParentFile().mkdirs();
		Files.write(ini.toPath(), java.util.Arrays.asList(lines));
	}
}
