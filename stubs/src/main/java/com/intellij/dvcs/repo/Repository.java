// Stand-in for the IntelliJ host's Repository.
package com.intellij.dvcs.repo;

import com.intellij.openapi.vfs.VirtualFile;

public class Repository {
  private final VirtualFile root;

  public Repository(VirtualFile root) {
    this.root = root;
  }

  public VirtualFile getRoot() {
    return root;
  }

  @Override
  public String toString() {
    return root.toString();
  }
}
