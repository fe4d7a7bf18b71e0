package view;

/**
 * An input field of the client.
 */
public interface AppxControl {

	/**
	 * The field's current text.
	 */
	String getAppxText();

	void setTouched(boolean touched);
}
