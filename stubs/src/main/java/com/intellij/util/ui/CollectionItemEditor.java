// Stand-in for the IntelliJ host's CollectionItemEditor.
package com.intellij.util.ui;

public interface CollectionItemEditor<T> {
  T clone(T item, boolean forInPlaceEditing);

  Class<? extends T> getItemClass();
}
