/*
 * Finds the link targets for a project by reading Mercurial configuration. For each repository
 * root it opens .hg/hgrc, scans the [paths] section and turns each alias entry into a BBLinkRepo.
 */
package ru.lorlavio.bblink.linking;

import com.intellij.dvcs.repo.Repository;
import com.intellij.dvcs.repo.VcsRepositoryManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BBLinker {

  /**
   * Roots without an .hg folder or an hgrc file add nothing, and a root whose hgrc has no [paths]
   * section adds nothing either; a read error is rethrown unchecked.
   */
  public static List<BBLinkRepo> getRepos(Project project) {

    VcsRepositoryManager manager = VcsRepositoryManager.getInstance(project);
    Collection<Repository> repositories = manager.getRepositories();
    System.out.println("repositories = " + repositories);

    ArrayList<VirtualFile> roots = new ArrayList<>();
    roots.addAll(repositories.stream().map(r -> r.getRoot()).collect(Collectors.toList()));

    System.out.println("roots = " + roots);

    return roots.stream().flatMap(r -> {
      try {
        VirtualFile hgFolder = r.findChild(".hg");
        if (hgFolder == null) return Stream.empty();
        VirtualFile hgrc = hgFolder.findChild("hgrc");
        if (hgrc == null) return Stream.empty();

        // The file is decoded as UTF-8 and the reader is closed when the lines have been read.
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(hgrc.getInputStream(), "UTF8"))) {
          List<String> stringList = reader.lines().collect(Collectors.toList());

          System.out.println("stringList = " + stringList);
          Iterator<String> lineIterator = stringList.stream().iterator();
          // skip everything up to and including the [paths] section header
          while (lineIterator.hasNext() && !lineIterator.next().contains("[paths]")) ;

          List<String> lines = new ArrayList<>();
          while (lineIterator.hasNext()) {
            String next = lineIterator.next();
            // The section ends at the first empty line or the next header; every other line that is
            // no comment and holds "=" is parsed as an "alias = url" entry.
            if (next.isEmpty() || next.startsWith("[")) break;
            if (!next.startsWith("#") && !next.startsWith(";") && next.contains("=")) lines.add(next);
          }
          // For example, the lines "[paths]", "default = a", "; note", "" and "other = b" give one
          // repository built from "default = a", because the empty line ends the section before
          // "other = b".
          return lines.stream().map(repLine -> new BBLinkRepo(repLine));
        }

      } catch (IOException e) {
        throw new RuntimeException(e);
      }

    }).collect(Collectors.toList());
  }
}
