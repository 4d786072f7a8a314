// Stand-in for the IntelliJ host's ChangeDiffRequestProducer.
package com.intellij.openapi.vcs.changes.actions.diff;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.vcs.changes.Change;

public class ChangeDiffRequestProducer {
  public static final Key<Change> CHANGE_KEY = Key.create("Change");
}
