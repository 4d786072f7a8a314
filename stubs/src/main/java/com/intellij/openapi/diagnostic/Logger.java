// Stand-in for the IntelliJ host's Logger.
package com.intellij.openapi.diagnostic;

public class Logger {
  public static Logger getInstance(Class<?> type) {
    return new Logger();
  }
}
