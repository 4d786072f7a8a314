// Stand-in for the IntelliJ host's Editor.
package com.intellij.openapi.editor;
import java.util.List;

/** An editor over a document with one caret, on the given zero-based line. */
public class Editor {
  private final Document document;
  private final CaretModel caretModel;

  public Editor(Document document, int caretLine) {
    this.document = document;
    this.caretModel = new CaretModel(List.of(new Caret(new LogicalPosition(caretLine, 0))));
  }

  public Document getDocument() {
    return document;
  }

  public CaretModel getCaretModel() {
    return caretModel;
  }
}
