// Stand-in for the IntelliJ host's CurrentContentRevision.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vfs.VirtualFile;

public class CurrentContentRevision implements ContentRevision {
  private final VirtualFile file;

  public CurrentContentRevision(VirtualFile file) {
    this.file = file;
  }

  public VirtualFile getVirtualFile() {
    return file;
  }

  @Override
  public FilePath getFile() {
    return new FilePath(file);
  }
}
