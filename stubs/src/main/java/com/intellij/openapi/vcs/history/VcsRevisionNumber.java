// Stand-in for the IntelliJ host's VcsRevisionNumber.
package com.intellij.openapi.vcs.history;

public interface VcsRevisionNumber {
  String asString();
}
