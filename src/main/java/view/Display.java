package view;

import javax.swing.JPanel;

/**
 * The panel that holds the fields of a screen.
 */
public class Display extends JPanel {
	private static final long serialVersionUID = 1L;
}
