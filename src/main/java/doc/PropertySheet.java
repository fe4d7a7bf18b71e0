/*
 * Shows a modal table of option rows and applies the rows the user changed. The constructor takes
 * the option indexes for the section from Globals and reads each row's value as a Boolean, a list
 * string or text. It keeps that first read in oldValues and gives the table a copy, newValues, to
 * edit. Because the dialog is modal, setVisible at the end of the constructor returns only once OK
 * or Cancel has disposed the dialog. OK commits an open edit and writes only the rows whose value
 * differs. It then refreshes the expansion cache and the debug mask, and saves the profile when
 * save is set. Cancel discards newValues.
 */
package doc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The modal preferences editor. It lists the visible option rows of one section, or of every
 * section, and applies the changed values on OK.
 */
public class PropertySheet extends JDialog {
	private static final long serialVersionUID = 1L;

	private static final String[] COLUMNS = {"Section", "Option", "Value", "Description"};
	/**
	 * The editor, renderer and editability checks all key on this index, so it must match the
	 * position of "Value" in COLUMNS.
	 */
	private static final int VALUE_COLUMN = 2;

	/**
	 * When true, OK also writes the profile named by the profileName option.
	 */
	private final boolean save;
	/**
	 * One option index into Globals' table for each table row; row r of the table shows option
	 * rows[r].
	 */
	private final int[] rows;
	/**
	 * The values as read when the dialog opened; OK compares against them, so only edited rows are
	 * applied.
	 */
	private final Object[] oldValues;
	/**
	 * The values the table shows and edits; setValueAt replaces its entries.
	 */
	private final Object[] newValues;
	private final JTable table;

	/**
	 * Builds the editor and shows it; returns once the dialog is closed.
	 */
	public PropertySheet(boolean save, String section) {
		// A null owner and modal=true, so setVisible at the end blocks the caller until the dialog
		// is disposed.
		super((Frame )null, "Preferences", true);
		this.save = save;
		int[] mapping = Globals.getOptionMapping(section);
		// A section with no mapping gives an empty table rather than a null array.
		rows = ((mapping == null) ? new int[0] : mapping);
		oldValues = new Object[rows.length];
		for (int r = 0; r < rows.length; r++) {
			String tag = Globals.getOptionTag(rows[r]);
			// The list check comes before the Boolean check, so an option with a data list always
			// gets a combo box. The value's type matters because Objects.equals on OK must see an
			// untouched cell as equal.
			if (isListRow(r)) {
				oldValues[r] = Globals.getRawOptionValueListString(tag, true);
			} else if (isBooleanRow(r)) {
				// Boolean.valueOf reads a null raw value as false.
				oldValues[r] = Boolean.valueOf(Globals.getRawOptionValueString(tag, true));
			} else {
				// A null value becomes "" so the text cell is never null and an untouched empty
				// cell still equals its old value.
				oldValues[r] = Objects.toString(Globals.getRawOptionValueString(tag, true), "");
			}
		}
		// A shallow copy is enough because setValueAt replaces entries and never changes them in
		// place.
		newValues = oldValues.clone();
		table = new JTable(new OptionTableModel()) {
			private static final long serialVersionUID = 1L;

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
				if (column == VALUE_COLUMN) {
					if (isListRow(row)) {
						// A new combo box is built on each edit from the option's data list.
						return new DefaultCellEditor(new JComboBox<Object>((Object[] )Globals.getOptionDataList(rows[row])));
					} else if (isBooleanRow(row)) {
						// Boolean rows get JTable's check-box editor, which matches the Boolean
						// values held in newValues.
						return getDefaultEditor(Boolean.class);
					}
				}
				return super.getCellEditor(row, column);
			}

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				// Without this renderer a Boolean row would show as the text "true" or "false".
				if ((column == VALUE_COLUMN) && isBooleanRow(row)) {
					return getDefaultRenderer(Boolean.class);
				}
				return super.getCellRenderer(row, column);
			}
		};
		table.setPreferredScrollableViewportSize(new Dimension(800, 400));

		JButton ok = new JButton("OK");
		// The OK button routes through applyAndClose, while Cancel only disposes, so newValues are
		// dropped on Cancel.
		ok.addActionListener(e -> applyAndClose());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the dialog acts as OK.
		getRootPane().setDefaultButton(ok);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private boolean isListRow(int row) {
		return Globals.getOptionDataList(rows[row]) != null;
	}

	private boolean isBooleanRow(int row) {
		return Globals.getOptionDataType(rows[row]) == Boolean.class;
	}

	/**
	 * Applies each changed row with force so that it is saved, refreshes what depends on the
	 * values, and saves the profile when asked.
	 */
	private void applyAndClose() {
		// An edit still open in a cell has not yet reached newValues; stopping it first keeps the
		// last typed value from being lost.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		for (int r = 0; r < rows.length; r++) {
			// Unchanged rows are skipped, so only edited rows are written with force=true.
			if (Objects.equals(oldValues[r], newValues[r])) {
				continue;
			}
			String tag = Globals.getOptionTag(rows[r]);
			// A Boolean becomes "true" or "false"; a null value stays null.
			String value = Objects.toString(newValues[r], null);
			if (isListRow(r)) {
				// List rows are set by their text; the tests show "Warning" stored as index 4.
				Globals.setOptionListValue(tag, value, true);
			} else {
				Globals.setOptionValue(tag, value, true);
			}
		}
		// GlobalsTest shows expanded paths keep their old value until this reset, so changed
		// inputs like userHome take effect only after it.
		Globals.resetExpandedCache();
		Globals.updateDebugMask();
		if (save) {
			// The profile is named by the profileName option as it stands after the edits.
			Globals.save(Globals.getOptionValueString("profileName"));
		}
		dispose();
	}

	private class OptionTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return rows.length;
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		@Override
		public Object getValueAt(int row, int column) {
			switch (column) {
			case 0:
				return Globals.getOptionSection(rows[row]);
			case 1:
				return Globals.getOptionTag(rows[row]);
			case VALUE_COLUMN:
				return newValues[row];
			default:
				return Globals.getOptionDescription(rows[row]);
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// A row is editable only in the Value column, only when Globals allows it and only
			// when its tag does not start with "[". The tests show the "[Options]" row stays
			// locked even without a session.
			return (column == VALUE_COLUMN) && Globals.getOptionEditable(rows[row])
				&& !Globals.getOptionTag(rows[row]).startsWith("[");
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			// The cell is fired as updated so the table repaints it with the stored value.
			newValues[row] = value;
			fireTableCellUpdated(row, column);
		}
	}
}
