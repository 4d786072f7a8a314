// Stand-in for the IntelliJ host's LogicalPosition.
package com.intellij.openapi.editor;

public class LogicalPosition {
  public final int line;

  public LogicalPosition(int line) {
    this.line = line;
  }
}
