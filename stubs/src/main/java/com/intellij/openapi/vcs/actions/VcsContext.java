// Stand-in for the IntelliJ host's VcsContext.
package com.intellij.openapi.vcs.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class VcsContext {
  private final AnActionEvent event;

  VcsContext(AnActionEvent event) {
    this.event = event;
  }

  public Project getProject() {
    return event.getData(CommonDataKeys.PROJECT);
  }

  public Editor getEditor() {
    return event.getData(CommonDataKeys.EDITOR);
  }

  public VirtualFile getSelectedFile() {
    return event.getData(CommonDataKeys.VIRTUAL_FILE);
  }
}
