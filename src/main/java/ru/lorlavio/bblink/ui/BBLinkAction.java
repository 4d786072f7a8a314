/*
 * Base for popup actions that turn the current caret line into a repository link. actionPerformed
 * resolves the file, preferring the VCS context's selected file. It falls back to the
 * after-revision shown in a diff viewer. It then finds the file's VCS and asks that VCS's
 * annotation provider to annotate the whole file. Finally it passes the annotation and the first
 * caret's line to the subclass's process, which builds the link with bbLinkRepo. Any failure in
 * annotating or processing is rethrown unchecked.
 */
package ru.lorlavio.bblink.ui;

import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.tools.util.DiffDataKeys;
import com.intellij.diff.tools.util.base.DiffViewerBase;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.actions.VcsContext;
import com.intellij.openapi.vcs.actions.VcsContextFactory;
import com.intellij.openapi.vcs.annotate.AnnotationProvider;
import com.intellij.openapi.vcs.annotate.FileAnnotation;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ContentRevision;
import com.intellij.openapi.vcs.changes.CurrentContentRevision;
import com.intellij.openapi.vcs.changes.actions.diff.ChangeDiffRequestProducer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ObjectUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.lorlavio.bblink.linking.BBLinkRepo;

public abstract class BBLinkAction extends AnAction {

  private static final Logger log = LoggerFactory.getLogger(BBLinkAction.class);
  /**
   * Repository whose links subclasses build in process; each instance is bound to one repository.
   */
  protected BBLinkRepo bbLinkRepo;

  public BBLinkAction(String text, BBLinkRepo bbLinkRepo) {
    super(text);
    this.bbLinkRepo = bbLinkRepo;
  }

  @Override
  public void actionPerformed(AnActionEvent anActionEvent) {

    VcsContext context = VcsContextFactory.SERVICE.getInstance().createContextOn(anActionEvent);

    final Editor editor = context.getEditor();
    VirtualFile file = context.getSelectedFile();
    Project project = context.getProject();
    // Diff windows usually have no selected file, so the file is taken from the change behind the
    // diff instead.
    if (file == null) {
      file = getFileFromDiffView(anActionEvent, project);
    }
    log.debug("file= {}", file);
    AbstractVcs vcs = ProjectLevelVcsManager.getInstance(project).getVcsFor(file);
    // A file outside any VCS root, or no file at all, has nothing to link to.
    if (vcs == null) return;
    AnnotationProvider annotationProvider = vcs.getAnnotationProvider();
    try {
      // Every exception, including the checked ones process declares, is wrapped in a
      // RuntimeException and so reaches the caller of the action.
      FileAnnotation fileAnnotation = annotationProvider.annotate(file);
      // Only the first caret counts when there are several. LogicalPosition lines are zero-based,
      // so the first line of the file is 0.
      Caret caret = editor.getCaretModel().getAllCarets().get(0);
      int line = caret.getLogicalPosition().line;
      process(project, fileAnnotation, line);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Resolves the after-revision of the change attached to the diff request. Returns null when the
   * event has no diff viewer, the request has no change or the change has no after-revision.
   */
  private VirtualFile getFileFromDiffView(AnActionEvent anActionEvent, Project project) {
    // tryCast yields null when the viewer is missing or is not a DiffViewerBase, ending the
    // lookup.
    DiffViewerBase viewer = ObjectUtils.tryCast(anActionEvent.getData(DiffDataKeys.DIFF_VIEWER), DiffViewerBase.class);
    if (viewer == null) return null;
    ContentDiffRequest request = viewer.getRequest();
    VirtualFile file = null;
    Change change = request.getUserData(ChangeDiffRequestProducer.CHANGE_KEY);
    if (change != null) {
      ContentRevision revision = change.getAfterRevision();
      if (revision != null) {
        // A current-content revision carries its VirtualFile directly; other revisions go through
        // their FilePath.
        if (revision instanceof CurrentContentRevision) {
          file = ((CurrentContentRevision) revision).getVirtualFile();
        } else {
          file = revision.getFile().getVirtualFile();
        }
      }
    }
    return file;
  }

  /**
   * Receives the annotation of the whole file and the zero-based caret line. Checked exceptions
   * thrown here are wrapped by actionPerformed.
   */
  abstract protected void process(Project project, FileAnnotation fileAnnotation, int line) throws NoSuchFieldException, IllegalAccessException;





}
