// Stand-in for the IntelliJ host's HgAnnotationLine.
package org.zmlx.hg4idea.provider.annotate;

import org.zmlx.hg4idea.HgRevisionNumber;

public class HgAnnotationLine {
  private final HgRevisionNumber revision;
  private final int line;

  public HgAnnotationLine(HgRevisionNumber revision, int line) {
    this.revision = revision;
    this.line = line;
  }

  public Object get(HgAnnotation.FIELD field) {
    // Any field but LINE gives the revision, unlike hg4idea.
    return field == HgAnnotation.FIELD.LINE ? (Object) line : revision;
  }
}
