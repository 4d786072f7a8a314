// Stand-in for the IntelliJ host's HgFile.
package org.zmlx.hg4idea;

import com.intellij.openapi.vfs.VirtualFile;

public class HgFile {
  private final VirtualFile repo;
  private final String relativePath;

  public HgFile(VirtualFile repo, String relativePath) {
    this.repo = repo;
    this.relativePath = relativePath;
  }

  public VirtualFile getRepo() {
    return repo;
  }

  public String getRelativePath() {
    return relativePath;
  }
}
