// Stand-in for the IntelliJ host's ProjectLevelVcsManager.
package com.intellij.openapi.vcs;

import com.intellij.dvcs.repo.Repository;
import com.intellij.dvcs.repo.VcsRepositoryManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import org.zmlx.hg4idea.provider.annotate.HgAnnotation;

public class ProjectLevelVcsManager {
  private final Project project;

  public ProjectLevelVcsManager(Project project) {
    this.project = project;
  }

  public static ProjectLevelVcsManager getInstance(Project project) {
    return project.getComponent(ProjectLevelVcsManager.class);
  }

  /** Mercurial for a file under a root that holds .hg (the innermost such root), else null. */
  public AbstractVcs getVcsFor(VirtualFile file) {
    if (file == null) {
      return null;
    }
    VirtualFile root = null;
    for (Repository repository : VcsRepositoryManager.getInstance(project).getRepositories()) {
      VirtualFile candidate = repository.getRoot();
      // A file whose path equals a root's path fails the separator check, so a root itself gets
      // null, unlike IntelliJ.
      if (candidate.findChild(".hg") != null && file.getPath().startsWith(candidate.getPath() + File.separator)
          && (root == null || candidate.getPath().length() > root.getPath().length())) {
        root = candidate;
      }
    }
    VirtualFile hgRoot = root;
    return hgRoot == null ? null : new AbstractVcs(f -> HgAnnotation.annotate(project, hgRoot, f));
  }
}
