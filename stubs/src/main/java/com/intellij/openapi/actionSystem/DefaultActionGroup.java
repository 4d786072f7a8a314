// Stand-in for the IntelliJ host's DefaultActionGroup.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> children = new ArrayList<>();

  public DefaultActionGroup() {
    super(null, false);
  }

  public void add(AnAction action) {
    children.add(action);
  }

  public void remove(AnAction action) {
    children.remove(action);
  }

  @Override
  public AnAction[] getChildren(AnActionEvent e) {
    return children.toArray(EMPTY_ARRAY);
  }
}
