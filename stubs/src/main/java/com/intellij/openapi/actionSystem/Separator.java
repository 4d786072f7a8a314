// Stand-in for the IntelliJ host's Separator.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
  public Separator() {
    super(null);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
