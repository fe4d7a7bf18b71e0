package view;

import java.awt.Component;

import javax.swing.FocusManager;

/**
 * The client's focus manager; a program installs it with FocusManager.setCurrentManager().
 */
public class AppxFocusManager extends FocusManager {

	/**
	 * Moves the focus to the component after the given one, as Tab would.
	 */
	public void focusNextComponentTypeout(Component component) {
		focusNextComponent(component);
	}
}
