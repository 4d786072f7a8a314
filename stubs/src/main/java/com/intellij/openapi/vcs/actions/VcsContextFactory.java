// Stand-in for the IntelliJ host's VcsContextFactory.
package com.intellij.openapi.vcs.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

public class VcsContextFactory {
  public static class SERVICE {
    public static VcsContextFactory getInstance() {
      // New factory each call; IntelliJ's is one service.
      return new VcsContextFactory();
    }
  }

  public VcsContext createContextOn(AnActionEvent event) {
    return new VcsContext(event);
  }
}
