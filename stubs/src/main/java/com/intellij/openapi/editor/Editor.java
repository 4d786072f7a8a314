// Stand-in for the IntelliJ host's Editor.
package com.intellij.openapi.editor;

import java.util.List;

/** An editor with one caret, on the given zero-based line. */
public class Editor {
  private final CaretModel caretModel;

  public Editor(int caretLine) {
    this.caretModel = new CaretModel(List.of(new Caret(new LogicalPosition(caretLine))));
  }

  public CaretModel getCaretModel() {
    return caretModel;
  }
}
