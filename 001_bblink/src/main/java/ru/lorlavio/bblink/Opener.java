package ru.lorlavio.bblink;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.project.Project;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The group is static and shared by all open projects; groupsRefs counts the opens that have not
 * been matched by a close.
 */
public class Opener extends AbstractProjectComponent {

  static private ActionGroup bbLinkGroup;
  static private AtomicInteger groupsRefs = new AtomicInteger(0);

  protected Opener(Project project) { super(project); }

  @Override
  public void projectOpened() {
    super.projectOpened();

    ActionManager actionManager = ActionManager.getInstance();
    DefaultActionGroup windowM = getDefaultActionGroup(actionManager);

    windowM.addSeparator();

    // Only the first open project adds the group; later projects only bump the count.
    if (bbLinkGroup == null) {
      bbLinkGroup = new BBLinkerEditorActionGroup();
      windowM.add(bbLinkGroup);
    }

    groupsRefs.incrementAndGet();
  }

  @Override
  public void projectClosed() {
    ActionManager actionManager = ActionManager.getInstance();
    DefaultActionGroup windowM = getDefaultActionGroup(actionManager);

    // The group is removed only when the last counted project closes.
    if (bbLinkGroup != null && groupsRefs.decrementAndGet() == 0) {
      windowM.remove(bbLinkGroup);
      bbLinkGroup = null;
    }

    super.projectClosed();
  }

  private DefaultActionGroup getDefaultActionGroup(ActionManager actionManager) {
    // The cast requires the editor popup group to be a DefaultActionGroup.
    return (DefaultActionGroup) actionManager.getAction(IdeActions.GROUP_EDITOR_POPUP);
  }
}
