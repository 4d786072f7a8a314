// Stand-in for the IntelliJ host's CaretModel.
package com.intellij.openapi.editor;

import java.util.List;

public class CaretModel {
  private final List<Caret> carets;

  public CaretModel(List<Caret> carets) {
    this.carets = carets;
  }

  public List<Caret> getAllCarets() {
    return carets;
  }
}
