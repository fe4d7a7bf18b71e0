package doc;

/**
 * The option table is static: tests start each case from the table's own state.
 */
public class Options {

	/**
	 * Rebuilds the tag map and clears every value, so that each row reads its default.
	 */
	public static void clear() {
		Globals.reset();
		for (int i = 0; i < Globals.getCompleteOptionCount(); i++) {
			Globals.setOptionValue(Globals.getOptionTag(i), (String )null);
		}
	}
}
