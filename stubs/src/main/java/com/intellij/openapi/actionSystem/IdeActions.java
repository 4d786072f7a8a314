// Stand-in for the IntelliJ host's IdeActions.
package com.intellij.openapi.actionSystem;

public interface IdeActions {
  String GROUP_EDITOR_POPUP = "EditorPopupMenu";
}
