// Stand-in for the IntelliJ host's ActionManager.
package com.intellij.openapi.actionSystem;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  private final DefaultActionGroup editorPopup = new DefaultActionGroup();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  /**
   * Other ids give null, even ones IntelliJ registers.
   */
  public AnAction getAction(String id) {
    return IdeActions.GROUP_EDITOR_POPUP.equals(id) ? editorPopup : null;
  }
}
