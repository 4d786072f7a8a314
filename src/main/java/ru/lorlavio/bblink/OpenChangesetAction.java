/*
 * Opens the browser at the changeset that last changed the selected line. It takes that line's
 * revision from the annotation, reads the annotation's private line list and file by reflection,
 * and resolves the file's path as it was in that revision. The repository then builds the
 * changeset link from path, line and revision.
 */
package ru.lorlavio.bblink;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.annotate.FileAnnotation;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;

import java.lang.reflect.Field;
import java.util.List;

import org.zmlx.hg4idea.HgFile;
import org.zmlx.hg4idea.HgRevisionNumber;
import org.zmlx.hg4idea.provider.annotate.HgAnnotation;
import org.zmlx.hg4idea.provider.annotate.HgAnnotationLine;
import org.zmlx.hg4idea.util.HgUtil;

import ru.lorlavio.bblink.linking.BBLinkRepo;
import ru.lorlavio.bblink.ui.BBLinkAction;

public class OpenChangesetAction extends BBLinkAction {
  private static final Logger LOG = Logger.getInstance(OpenChangesetAction.class);

  public OpenChangesetAction(BBLinkRepo bbLinkRepo) {
    // The menu text is the repository alias followed by "/changeset".
    super(bbLinkRepo.getAlias() + "/changeset", bbLinkRepo);
  }


  @Override
  protected void process(Project project, FileAnnotation fileAnnotation, int line) throws NoSuchFieldException, IllegalAccessException {
    VcsRevisionNumber lineRevisionNumber = fileAnnotation.getLineRevisionNumber(line);
    // A locally added line has no revision, so there is no changeset to link to.
    if (lineRevisionNumber == null) return;
    System.out.println("line = " + line + " " + lineRevisionNumber.asString());

    System.out.println("fileAnnotation.getClass() = " + fileAnnotation.getClass());

    Field myLinesField = fileAnnotation.getClass().getDeclaredField("myLines");
    myLinesField.setAccessible(true);
    // Picks the annotation entry at the zero-based caret line and reads its LINE field; that
    // value, not the caret line, is passed to the link, and it is passed without adding one.
    int lineOrig = (int) ((HgAnnotationLine) ((List) myLinesField.get(fileAnnotation)).get(line)).get(HgAnnotation.FIELD.LINE);
    Field myFileField = fileAnnotation.getClass().getDeclaredField("myFile");
    myFileField.setAccessible(true);

    HgFile hgFile = (HgFile) myFileField.get(fileAnnotation);
    // The path is resolved at the line's own revision rather than the current one, so the link can
    // point at the name the file had when that line was changed.
    String relativePath = HgUtil.getFileNameInTargetRevision(project, (HgRevisionNumber) lineRevisionNumber, hgFile).getRelativePath();
    String changesetLink = bbLinkRepo.changesetLink(relativePath, lineOrig, lineRevisionNumber);
    BrowserUtil.browse(changesetLink);
  }
}
