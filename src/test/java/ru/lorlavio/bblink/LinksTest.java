/*
 * Builds a Mercurial repository where src/a.txt is committed with three lines and then renamed to
 * src/b.txt with a line added on top. The tests check that the links for a caret line carry both
 * where that line came from and where it is now. The links are read from what is printed by three
 * sources: the popup entry, the two repo actions on a selected file or in a diff viewer, and a
 * template filled directly.
 */
package ru.lorlavio.bblink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.lorlavio.bblink.Fixtures.hg;
import static ru.lorlavio.bblink.Fixtures.stdout;
import static ru.lorlavio.bblink.Fixtures.write;

import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.tools.util.DiffDataKeys;
import com.intellij.diff.tools.util.base.DiffViewerBase;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ContentRevision;
import com.intellij.openapi.vcs.changes.CurrentContentRevision;
import com.intellij.openapi.vcs.changes.actions.diff.ChangeDiffRequestProducer;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import ru.lorlavio.bblink.linking.BBLinkRepo;
import ru.lorlavio.bblink.linking.RevisionLink;

/** Links for the caret line of a file renamed and edited after its first commit. */
class LinksTest {
  @TempDir
  File dir;
  private String first;
  private String second;

  @BeforeEach
  void repository() throws Exception {
    hg(dir, "init");
    write(new File(dir, "src/a.txt"), "one\ntwo\nthree\n");
    hg(dir, "commit", "-A", "-m", "first");
    hg(dir, "mv", "src/a.txt", "src/b.txt");
    write(new File(dir, "src/b.txt"), "zero\none\ntwo\nthree\n");
    hg(dir, "commit", "-m", "second");
    // Short hashes of the two commits, which the expected links contain.
    first = hg(dir, "log", "-r", "0", "-T", "{node|short}");
    second = hg(dir, "log", "-r", "1", "-T", "{node|short}");
  }

  @Test
  void entryOpensItsTemplateFilledForTheCaretLine(@TempDir File plain) throws Exception {
    Project project = Launcher.open(dir);
    project.getComponent(LinksSettings.class).setTargetsList(new ArrayList<>(List.of(
        new Target("all", "https://bb/$o-rev/$o-path/$o-line/$c-rev/$c-path/$c-fname/$c-line"))));
    // Closing stores the target, so the fresh opening made by Launcher.main can find the entry
    // named all.
    Launcher.close(project);
    String out = stdout(() -> {
      Launcher.main(new String[] {dir.getPath(), "popup", "src/b.txt", "3", "all"});
      return null;
    });
    assertEquals("https://bb/" + first + "/src/a.txt/2/" + second + "/src/b.txt/b.txt/3\n", out);
    // A locally added line and a file outside any root open nothing.
    write(new File(dir, "src/b.txt"), "zero\none\ntwo\nthree\nfour\n");
    write(new File(plain, "c.txt"), "one\n");
    // The plain folder gets the same stored target, so only its lack of a repository keeps it from
    // linking.
    write(new File(plain, ".idea/bblink.xml"), Files.readString(new File(dir, ".idea/bblink.xml").toPath()));
    assertEquals("", stdout(() -> {
      Launcher.main(new String[] {dir.getPath(), "popup", "src/b.txt", "5", "all"});
      Launcher.main(new String[] {plain.getPath(), "popup", "c.txt", "1", "all"});
      return null;
    }));
  }

  @Test
  void repoActionsLinkTheLineFromTheSelectionOrFromTheDiffViewer() throws Exception {
    BBLinkRepo repo = new BBLinkRepo("default = ssh://hg@bitbucket.org/me/proj");
    String changeset = "https://bitbucket.org/me/proj/commits/" + first + "#Lsrc/a.txtT2\n";
    String file = "https://bitbucket.org/me/proj/src/" + second + "/src/b.txt?fileviewer=file-view-default#b.txt-3\n";
    VirtualFile b = new VirtualFile(new File(dir, "src/b.txt"));
    ContentRevision notCurrent = () -> new FilePath(b);
    Project project = Launcher.open(dir);
    try {
      // A null change selects the file directly. The two changes put the file in a diff viewer,
      // once as a current revision and once as a revision resolved through its path, which covers
      // both ways the action finds the file.
      for (Change change : new Change[] {null, new Change(null, new CurrentContentRevision(b)), new Change(null, notCurrent)}) {
        Map<DataKey<?>, Object> data = new HashMap<>();
        data.put(CommonDataKeys.PROJECT, project);
        data.put(CommonDataKeys.EDITOR, new Editor(2));
        ContentDiffRequest request = new ContentDiffRequest();
        request.putUserData(ChangeDiffRequestProducer.CHANGE_KEY, change);
        data.put(change == null ? CommonDataKeys.VIRTUAL_FILE : DiffDataKeys.DIFF_VIEWER, change == null ? b : new DiffViewerBase(request));
        AnActionEvent event = new AnActionEvent(data);
        // Only the end of the changeset action's output is checked, while the file action must
        // print exactly its link.
        assertTrue(stdout(() -> { new OpenChangesetAction(repo).actionPerformed(event); return null; }).endsWith(changeset));
        assertEquals(file, stdout(() -> { new OpenAtCurrentAction(repo).actionPerformed(event); return null; }));
      }
      // A locally added line, a file outside any root and no file at all open nothing.
      write(new File(dir, "src/b.txt"), "zero\none\ntwo\nthree\nfour\n");
      // A file in the parent of the repository lies outside every root, and null leaves no file
      // and no diff viewer.
      for (VirtualFile selected : new VirtualFile[] {b, new VirtualFile(dir.getParentFile()), null}) {
        Map<DataKey<?>, Object> data = new HashMap<>(Map.of(CommonDataKeys.PROJECT, project, CommonDataKeys.EDITOR, new Editor(4)));
        data.put(CommonDataKeys.VIRTUAL_FILE, selected);
        assertEquals("", stdout(() -> { new OpenChangesetAction(repo).actionPerformed(new AnActionEvent(data)); return null; }));
      }
    } finally {
      Launcher.close(project);
    }
  }

  @Test
  void templateTakesAFileNameWithoutFolderAndAMissingRevision() {
    Position position = new Position("a.txt", 1, null);
    // A path without a slash is its own file name, and a null revision is written as null.
    assertEquals("null/a.txt/a.txt/1", new RevisionLink("n", "$c-rev/$c-path/$c-fname/$o-line").linkFor(position, position));
  }
}
