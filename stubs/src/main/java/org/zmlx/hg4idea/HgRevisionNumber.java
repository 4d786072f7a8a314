// Stand-in for the IntelliJ host's HgRevisionNumber.
package org.zmlx.hg4idea;

import com.intellij.openapi.vcs.history.VcsRevisionNumber;

public class HgRevisionNumber implements VcsRevisionNumber {
  private final String revision;
  private final String changeset;

  public HgRevisionNumber(String revision, String changeset) {
    this.revision = revision;
    this.changeset = changeset;
  }

  public String getChangeset() {
    return changeset;
  }

  @Override
  public String asString() {
    return revision + ":" + changeset;
  }
}
