// Stand-in for the IntelliJ host's Annotation.
package com.intellij.lang.annotation;
import com.intellij.openapi.util.TextRange;

import java.awt.Color;

public class Annotation {
  private final TextRange range;
  private final String message;
  private Color textAttributes;

  public Annotation(TextRange range, String message) {
    this.range = range;
    this.message = message;
  }

  public TextRange getRange() {
    return range;
  }

  public String getMessage() {
    return message;
  }

  public Color getTextAttributes() {
    return textAttributes;
  }

  public void setTextAttributes(Color textAttributes) {
    this.textAttributes = textAttributes;
  }
}
