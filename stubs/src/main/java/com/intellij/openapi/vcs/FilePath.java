// Stand-in for the IntelliJ host's FilePath.
package com.intellij.openapi.vcs;

import com.intellij.openapi.vfs.VirtualFile;

public class FilePath {
  private final VirtualFile file;

  public FilePath(VirtualFile file) {
    this.file = file;
  }

  public VirtualFile getVirtualFile() {
    return file;
  }
}
