/*
 * Opens the browser at the selected line of the file as it is in the annotation's current
 * revision. It reads the Mercurial file from the annotation, resolves its path in that revision
 * and asks the repository to build the file link.
 */
package ru.lorlavio.bblink;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.annotate.FileAnnotation;

import java.lang.reflect.Field;

import org.zmlx.hg4idea.HgFile;
import org.zmlx.hg4idea.HgRevisionNumber;
import org.zmlx.hg4idea.util.HgUtil;

import ru.lorlavio.bblink.linking.BBLinkRepo;
import ru.lorlavio.bblink.ui.BBLinkAction;

public class OpenAtCurrentAction extends BBLinkAction {
  public OpenAtCurrentAction(BBLinkRepo bbLinkRepo) {
    // The menu text is the repository alias followed by "/file".
    super(bbLinkRepo.getAlias() + "/file", bbLinkRepo);
  }

  @Override
  protected void process(Project project, FileAnnotation fileAnnotation, int line) throws NoSuchFieldException, IllegalAccessException {
    // The annotation must be a class that declares a field named myFile holding an HgFile;
    // otherwise a reflection exception reaches the caller.
    Field myFileField = fileAnnotation.getClass().getDeclaredField("myFile");
    myFileField.setAccessible(true);

    HgFile hgFile = (HgFile) myFileField.get(fileAnnotation);
    String relativePath = HgUtil.getFileNameInTargetRevision(project, (HgRevisionNumber) fileAnnotation.getCurrentRevision(), hgFile).getRelativePath();
    String fileLink = bbLinkRepo.fileLink(relativePath, line+1, fileAnnotation.getCurrentRevision());
    BrowserUtil.browse(fileLink);
  }
}
