// Stand-in for the IntelliJ host's CommonDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface CommonDataKeys {
  DataKey<Project> PROJECT = DataKey.create("project");
  DataKey<Editor> EDITOR = DataKey.create("editor");
  DataKey<VirtualFile> VIRTUAL_FILE = DataKey.create("virtualFile");
}
