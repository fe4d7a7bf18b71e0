package doc;

import java.io.File;

/**
 * Access to system resources that a security manager may refuse.
 */
public class Secure {

	/**
	 * The system property, or null when a security manager refuses it.
	 */
	public static String getSystemProperty(String key) {
		try {
			return System.getProperty(key);
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * Makes the directory and its parents; a null path does nothing.
	 */
	public static void createDirs(String path) {
		if (path == null) {
			return;
		}
		new File(path).mkdirs();
	}
}
