// Stand-in for the IntelliJ host's ParametersListUtil.
package com.intellij.util.execution;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.List;

/** Command-line parameters on one line: separated by white space, a parameter holding white space in double quotes. */
public class ParametersListUtil {
  public static final Function<String, List<String>> DEFAULT_LINE_PARSER = ParametersListUtil::parse;
  public static final Function<List<String>, String> DEFAULT_LINE_JOINER = ParametersListUtil::join;

  /**
   * Neither this parser nor the joiner below gives a backslash or a quote inside a parameter any
   * special meaning, unlike IntelliJ's, which escape them.
   */
  private static List<String> parse(String line) {
    List<String> parameters = new ArrayList<>();
    StringBuilder current = null;
    boolean quoted = false;
    for (char c : line.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        current = current == null ? new StringBuilder() : current;
      } else if (Character.isWhitespace(c) && !quoted) {
        if (current != null) {
          parameters.add(current.toString());
        }
        current = null;
      } else {
        current = (current == null ? new StringBuilder() : current).append(c);
      }
    }
    if (current != null) {
      parameters.add(current.toString());
    }
    return parameters;
  }

  private static String join(List<String> parameters) {
    List<String> quoted = new ArrayList<>();
    for (String parameter : parameters) {
      quoted.add(parameter.isEmpty() || parameter.chars().anyMatch(Character::isWhitespace) ? '"' + parameter + '"' : parameter);
    }
    return String.join(" ", quoted);
  }
}
