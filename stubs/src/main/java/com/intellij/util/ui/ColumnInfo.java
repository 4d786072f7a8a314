// Stand-in for the IntelliJ host's ColumnInfo.
package com.intellij.util.ui;

import javax.swing.table.TableCellEditor;

/** A table column over items: its name, the value it shows for an item and, when editable, how it is set. */
public abstract class ColumnInfo<Item, Aspect> {
  private final String name;

  public ColumnInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public abstract Aspect valueOf(Item item);

  public void setValue(Item item, Aspect value) {
  }

  public boolean isCellEditable(Item item) {
    return false;
  }

  /** The editor for the item's cell; null takes the table's default. */
  public TableCellEditor getEditor(Item item) {
    return null;
  }
}
