// Stand-in for the IntelliJ host's Caret.
package com.intellij.openapi.editor;

public class Caret {
  private final LogicalPosition position;

  public Caret(LogicalPosition position) {
    this.position = position;
  }

  public LogicalPosition getLogicalPosition() {
    return position;
  }
}
