package debug;

/**
 * Debug levels and the debug mask of the client's logging.
 */
public class AppxDebug {

	/**
	 * Severity names in rising order; the debug level options hold an index into this list.
	 */
	public static String[] severityText = {
		"Trace", "Debug", "Info", "Notice", "Warning", "Error", "Fatal"
	};

	/**
	 * One bit per log option, set by Globals.updateDebugMask().
	 */
	public static int debugMask = 0;
}
