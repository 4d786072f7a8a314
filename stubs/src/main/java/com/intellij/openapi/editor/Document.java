// Stand-in for the IntelliJ host's Document.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolderBase;

public class Document extends UserDataHolderBase {
  private String text;

  public Document(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * IntelliJ demands a write action for this; this stub doesn't check.
   */
  public void setText(String text) {
    this.text = text;
  }
}
