// Stand-in for the IntelliJ host's Change.
package com.intellij.openapi.vcs.changes;

public class Change {
  private final ContentRevision afterRevision;

  /**
   * Drops beforeRevision.
   */
  public Change(ContentRevision beforeRevision, ContentRevision afterRevision) {
    this.afterRevision = afterRevision;
  }

  public ContentRevision getAfterRevision() {
    return afterRevision;
  }
}
