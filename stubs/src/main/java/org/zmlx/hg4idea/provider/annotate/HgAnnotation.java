// Stand-in for the IntelliJ host's HgAnnotation.
package org.zmlx.hg4idea.provider.annotate;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.annotate.FileAnnotation;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.zmlx.hg4idea.HgFile;
import org.zmlx.hg4idea.HgRevisionNumber;
import org.zmlx.hg4idea.util.HgUtil;

public class HgAnnotation extends FileAnnotation {
  /**
   * Only two fields in this stub; IntelliJ's Mercurial plugin also has user, date and content
   * fields.
   */
  public enum FIELD { REVISION, LINE }

  private final List<HgAnnotationLine> myLines;
  private final HgFile myFile;
  private final HgRevisionNumber currentRevision;

  private HgAnnotation(Project project, HgFile file, List<HgAnnotationLine> lines, HgRevisionNumber currentRevision) {
    super(project);
    this.myFile = file;
    this.myLines = lines;
    this.currentRevision = currentRevision;
  }

  /** Annotates the file at the working folder's parent revision: each line's revision and its number there. */
  public static HgAnnotation annotate(Project project, VirtualFile root, VirtualFile file) {
    String path = Paths.get(root.getPath()).relativize(Paths.get(file.getPath())).toString().replace(File.separatorChar, '/');
    List<HgAnnotationLine> lines = new ArrayList<>();
    for (String line : HgUtil.hg(root, "annotate", "-r", ".", "-T", "{lines % '{rev} {node|short} {lineno}\\n'}", path).split("\n")) {
      String[] fields = line.split(" ");
      if (fields.length == 3) {
        lines.add(new HgAnnotationLine(new HgRevisionNumber(fields[0], fields[1]), Integer.parseInt(fields[2])));
      }
    }
    String[] current = HgUtil.hg(root, "log", "-r", ".", "-T", "{rev} {node|short}").split(" ");
    return new HgAnnotation(project, new HgFile(root, path), lines, new HgRevisionNumber(current[0], current[1]));
  }

  @Override
  public VcsRevisionNumber getLineRevisionNumber(int lineNumber) {
    return lineNumber < myLines.size() ? (VcsRevisionNumber) myLines.get(lineNumber).get(FIELD.REVISION) : null;
  }

  @Override
  public VcsRevisionNumber getCurrentRevision() {
    return currentRevision;
  }
}
