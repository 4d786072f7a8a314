// Stand-in for the IntelliJ host's TextAccessor.
package com.intellij.ui;

public interface TextAccessor {
  String getText();

  void setText(String text);
}
