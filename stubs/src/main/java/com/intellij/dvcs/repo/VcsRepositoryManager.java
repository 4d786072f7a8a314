// Stand-in for the IntelliJ host's VcsRepositoryManager.
package com.intellij.dvcs.repo;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The project's roots: its folder and its direct subfolders that hold a .hg or .git folder. */
public class VcsRepositoryManager {
  private final List<Repository> repositories = new ArrayList<>();

  /**
   * Scans the disk once, here; unlike IntelliJ's manager, this list never updates when
   * repositories appear later.
   */
  public VcsRepositoryManager(Project project) {
    File base = new File(project.getBasePath());
    List<File> folders = new ArrayList<>(List.of(base));
    File[] children = base.listFiles(File::isDirectory);
    if (children != null) {
      Arrays.sort(children);
      folders.addAll(Arrays.asList(children));
    }
    for (File folder : folders) {
      if (new File(folder, ".hg").isDirectory() || new File(folder, ".git").isDirectory()) {
        repositories.add(new Repository(new VirtualFile(folder)));
      }
    }
  }

  public static VcsRepositoryManager getInstance(Project project) {
    return project.getComponent(VcsRepositoryManager.class);
  }

  public Collection<Repository> getRepositories() {
    return repositories;
  }
}
