// Stand-in for the IntelliJ host's VirtualFile.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VirtualFile {
  private final File file;

  public VirtualFile(File file) {
    this.file = file.getAbsoluteFile();
  }

  /**
   * Uses the platform separator; IntelliJ's paths always use forward slashes.
   */
  public String getPath() {
    return file.getPath();
  }

  public VirtualFile findChild(String name) {
    File child = new File(file, name);
    return child.exists() ? new VirtualFile(child) : null;
  }

  public InputStream getInputStream() throws IOException {
    return new FileInputStream(file);
  }

  @Override
  public String toString() {
    return getPath();
  }
}
