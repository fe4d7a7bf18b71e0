package doc;

import java.io.IOException;

/**
 * Local fonts and documents of the client's machine.
 */
public class LocalPrint {

	/**
	 * Java's logical monospaced family, which needs no screen to name.
	 */
	public static String getDefaultInputFontName() {
		return "Monospaced";
	}

	/**
	 * Starts the command line as a new process and does not wait for it: through cmd /c start on
	 * Windows, elsewhere through sh -c.
	 */
	public static void startWindowsDocument(String commandLine) {
		try {
			if (Globals.isWindowsOS()) {
				// cmd takes the line as it is written, quotes and all.
				Runtime.getRuntime().exec("cmd /c start \"\" " + commandLine);
			} else {
				new ProcessBuilder("sh", "-c", commandLine).inheritIO().start();
			}
		} catch (IOException e) {
			System.err.println("LocalPrint.startWindowsDocument() failed.  Exception=" + e);
		}
	}
}
