// Stand-in for the IntelliJ host's FileAnnotation.
package com.intellij.openapi.vcs.annotate;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;

public abstract class FileAnnotation {
  private final Project project;

  protected FileAnnotation(Project project) {
    this.project = project;
  }

  public Project getProject() {
    return project;
  }

  public abstract VcsRevisionNumber getLineRevisionNumber(int lineNumber);

  public abstract VcsRevisionNumber getCurrentRevision();
}
