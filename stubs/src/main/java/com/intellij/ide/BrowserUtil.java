// Stand-in for the IntelliJ host's BrowserUtil.
package com.intellij.ide;

/** Prints the URL on a line of its own instead of opening a browser. */
public class BrowserUtil {
  public static void browse(String url) {
    System.out.println(url);
  }
}
