// Stand-in for the IntelliJ host's ContentRevision.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;

public interface ContentRevision {
  FilePath getFile();
}
