// Stand-in for the IntelliJ host's Annotation.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

import java.awt.Color;

public class Annotation {
  private final TextRange range;
  private Color textAttributes;

  /**
   * The message is dropped; IntelliJ's Annotation keeps it.
   */
  public Annotation(TextRange range, String message) {
    this.range = range;
  }

  public TextRange getRange() {
    return range;
  }

  public Color getTextAttributes() {
    return textAttributes;
  }

  public void setTextAttributes(Color textAttributes) {
    this.textAttributes = textAttributes;
  }
}
