// Stand-in for the IntelliJ host's DefaultLanguageHighlighterColors.
package com.intellij.openapi.editor;

import java.awt.Color;

/** Highlight colours: a colour stands for the host's text attributes. */
public interface DefaultLanguageHighlighterColors {
  Color KEYWORD = new Color(0xFFE08A);
}
