// Stand-in for the IntelliJ host's StringUtil.
package com.intellij.openapi.util.text;

import java.util.Arrays;

public class StringUtil {
  public static boolean endsWithChar(CharSequence text, char c) {
    return text != null && text.length() > 0 && text.charAt(text.length() - 1) == c;
  }

  /** The non-empty lines of the text. */
  public static String[] splitByLines(String text) {
    return Arrays.stream(text.split("\\R")).filter(line -> !line.isEmpty()).toArray(String[]::new);
  }
}
