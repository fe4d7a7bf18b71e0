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
		String[] command;
		if (Globals.isWindowsOS()) {
			command = new String[] {"cmd", "/c", "start", "\"\"", commandLine};
		} else {
			command = new String[] {"sh", "-c", commandLine};
		}
		try {
			new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			System.err.println("LocalPrint.startWindowsDocument() failed.  Exception=" + e);
		}
	}
}
