/*
 * Runs when the user invokes a link action on an editor: it builds a VCS context from the event,
 * looks up the VCS for the selected file and annotates that file with the VCS's caching annotation
 * provider. It then passes the annotation and the zero-based logical line of the first caret to
 * process. Subclasses supply process and decide which URL to open for that line.
 */
package ru.lorlavio.bblink;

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
import com.intellij.openapi.vfs.VirtualFile;

import ru.lorlavio.bblink.linking.BBLinkRepo;

/**
 * For each BB repo there will be two actions
 * - link to changeset
 * - link to file at current rev
 */
public abstract class BBLinkAction extends AnAction {
  /**
   * Repository whose link format the subclass uses to build URLs; it is set once per action
   * instance by the constructor.
   */
  protected BBLinkRepo bbLinkRepo;

  public BBLinkAction(String text, BBLinkRepo bbLinkRepo) {
    super(text);
    this.bbLinkRepo = bbLinkRepo;
  }

  @Override
  public void actionPerformed(AnActionEvent anActionEvent) {
    VcsContext context = VcsContextFactory.SERVICE.getInstance().createContextOn(anActionEvent);

    Editor editor = context.getEditor();
    VirtualFile file = context.getSelectedFile();
    Project project = context.getProject();


    AbstractVcs vcs = ProjectLevelVcsManager.getInstance(project).getVcsFor(file);
    // A file outside any VCS root has nothing to link to.
    if (vcs == null) return;

    AnnotationProvider annotationProvider = vcs.getCachingAnnotationProvider();
    try {
      FileAnnotation fileAnnotation = annotationProvider.annotate(file);
      // With several carets, only the first one in the caret list decides the line.
      Caret caret = editor.getCaretModel().getAllCarets().get(0);
      // Logical lines are zero-based, so the first line of the file arrives as 0.
      int line = caret.getLogicalPosition().line;

      process(project, fileAnnotation, line);
    } catch (Exception e) {
      // Any failure, including reflection errors from process and annotation errors, is rethrown
      // unchecked, so process never needs its own error handling.
      throw new RuntimeException(e);
    }

  }

  /**
   * Receives the zero-based caret line; implementations convert or map it as their URL needs.
   */
  protected abstract void process(Project project, FileAnnotation fileAnnotation, int line) throws NoSuchFieldException, IllegalAccessException;
}
