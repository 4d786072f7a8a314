// Stand-in for the IntelliJ host's ActionGroup.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  /**
   * Ignores popup, unlike IntelliJ.
   */
  public ActionGroup(String shortName, boolean popup) {
    super(shortName);
  }

  public abstract AnAction[] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
