package doc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes an INI file of [section] headers and key=value lines, keeping the order in
 * which sections and keys were first seen. Lines starting with ';' or '#' are comments.
 */
public class INIFile {

	private String fileName;
	private Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	/**
	 * Reads the file. Returns false when it is missing or unreadable; the contents then start
	 * empty.
	 */
	public boolean setIniFileName(String file) {
		fileName = file;
		sections.clear();
		Map<String, String> current = null;
		try (BufferedReader in = Files.newBufferedReader(new File(file).toPath(), StandardCharsets.UTF_8)) {
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if ((line.length() == 0) || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					current = getSection(line.substring(1, line.length() - 1).trim());
				} else if ((current != null) && (line.indexOf('=') > 0)) {
					int idx = line.indexOf('=');
					current.put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
				}
			}
			return true;
		} catch (IOException e) {
			sections.clear();
			return false;
		}
	}

	/**
	 * The key's value in that section, else defaultValue.
	 */
	public String getIniString(String section, String key, String defaultValue) {
		Map<String, String> keys = sections.get(section);
		if ((keys == null) || !keys.containsKey(key)) {
			return defaultValue;
		}
		return keys.get(key);
	}

	/**
	 * Sets the key, adding the section or key when new; a null value is an empty entry.
	 */
	public void setIniString(String section, String key, String value) {
		getSection(section).put(key, (value == null) ? "" : value);
	}

	/**
	 * Writes every section back to the file, creating its folder.
	 */
	public void save() {
		File file = new File(fileName);
		Secure.createDirs(file.getAbsoluteFile().getParent());
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))) {
			for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
				out.println("[" + section.getKey() + "]");
				for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
					out.println(entry.getKey() + "=" + entry.getValue());
				}
				out.println();
			}
		} catch (IOException e) {
			System.err.println("INIFile.save() failed.  Exception=" + e);
		}
	}

	private Map<String, String> getSection(String section) {
		Map<String, String> keys = sections.get(section);
		if (keys == null) {
			keys = new LinkedHashMap<String, String>();
			sections.put(section, keys);
		}
		return keys;
	}
}
