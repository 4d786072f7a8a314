// Stand-in for the IntelliJ host's TableModelEditor.
package com.intellij.util.ui.table;

import com.intellij.util.ui.CollectionItemEditor;
import com.intellij.util.ui.ColumnInfo;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/** A table that edits copies of the items, with Add and Remove; apply gives the edited items. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TableModelEditor<T> {
  public abstract static class EditableColumnInfo<Item, Aspect> extends ColumnInfo<Item, Aspect> {
    public EditableColumnInfo(String name) {
      super(name);
    }

    @Override
    public boolean isCellEditable(Item item) {
      return true;
    }
  }

  public abstract static class DataChangedListener<T> implements TableModelListener {
    public abstract void dataChanged(ColumnInfo<T, ?> column, int row);
  }

  public class Model extends AbstractTableModel {
    private final List<T> items = new ArrayList<>();

    public List<T> getItems() {
      return items;
    }

    public void addRow(T item) {
      items.add(item);
      fireTableRowsInserted(items.size() - 1, items.size() - 1);
    }

    public void removeRow(int row) {
      items.remove(row);
      fireTableRowsDeleted(row, row);
    }

    @Override
    public int getRowCount() {
      return items.size();
    }

    @Override
    public int getColumnCount() {
      return columns.length;
    }

    @Override
    public String getColumnName(int column) {
      return columns[column].getName();
    }

    @Override
    public Object getValueAt(int row, int column) {
      return columns[column].valueOf(items.get(row));
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return columns[column].isCellEditable(items.get(row));
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
      columns[column].setValue(items.get(row), value);
      for (DataChangedListener listener : listeners) {
        listener.dataChanged(columns[column], row);
      }
      fireTableCellUpdated(row, column);
    }
  }

  private final ColumnInfo[] columns;
  private final CollectionItemEditor<T> itemEditor;
  private final Model model = new Model();
  private final List<DataChangedListener> listeners = new ArrayList<>();

  // emptyText is ignored in this stub; IntelliJ shows it in the table while it has no rows.
  public TableModelEditor(List<T> items, ColumnInfo[] columns, CollectionItemEditor<T> itemEditor, String emptyText) {
    this.columns = columns;
    this.itemEditor = itemEditor;
    for (T item : items) {
      model.items.add(itemEditor.clone(item, false));
    }
  }

  public Model getModel() {
    return model;
  }

  public TableModelEditor<T> modelListener(DataChangedListener<T> listener) {
    listeners.add(listener);
    model.addTableModelListener(listener);
    return this;
  }

  public List<T> apply() {
    return new ArrayList<>(model.items);
  }

  public JComponent createComponent() {
    JTable table = new JTable(model) {
      @Override
      public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = columns[column].getEditor(model.items.get(row));
        return editor != null ? editor : super.getCellEditor(row, column);
      }
    };
    table.putClientProperty("terminateEditOnFocusLost", true);
    JButton add = new JButton("Add");
    add.addActionListener(e -> {
      try {
        model.addRow(itemEditor.getItemClass().getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ex) {
        throw new IllegalStateException(ex);
      }
    });
    JButton remove = new JButton("Remove");
    remove.addActionListener(e -> {
      if (table.isEditing()) {
        table.getCellEditor().cancelCellEditing();
      }
      if (table.getSelectedRow() >= 0) {
        model.removeRow(table.getSelectedRow());
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(add);
    buttons.add(remove);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(buttons, BorderLayout.NORTH);
    panel.add(new JScrollPane(table), BorderLayout.CENTER);
    return panel;
  }
}
