/*
 * Keeps one shared BBLink submenu in the editor's right-click popup for all open projects. Each
 * project's projectOpened adds the group and its separator to the popup if neither is there yet,
 * then bumps a shared counter. projectClosed lowers the counter and takes both out only when the
 * last project closes. The group and the counter are static, so every project instance shares
 * them.
 */
package ru.lorlavio.bblink;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.project.Project;

import java.util.concurrent.atomic.AtomicInteger;

import ru.lorlavio.bblink.ui.BBLinkerEditorActionGroup;

public class Opener extends AbstractProjectComponent{

  /**
   * Shared across all projects; null means the group is not in the popup at the moment.
   */
  private static ActionGroup bbLinkGroup = null;
  /**
   * Number of projects that have opened since the group was added.
   */
  private static AtomicInteger groupsRefs = new AtomicInteger(0);
  /**
   * Sets the group apart in the popup; added and removed with it.
   */
  private static final Separator separator = new Separator();

  protected Opener(Project project) {
    super(project);
  }

  @Override
  public void projectOpened() {
    super.projectOpened();
    ActionManager actionManager = ActionManager.getInstance();
    DefaultActionGroup editorPopup = getDefaultActionGroup(actionManager);
    // With two projects, the first open creates and adds the group (count 1) and the second only
    // counts (2). Closing one leaves 1 and the menu stays; closing the other reaches 0 and removes
    // it.
    if(bbLinkGroup == null){
      bbLinkGroup = new BBLinkerEditorActionGroup();
      editorPopup.add(separator);
      editorPopup.add(bbLinkGroup);
    }
    groupsRefs.incrementAndGet();
  }

  @Override
  public void projectClosed() {
    ActionManager actionManager = ActionManager.getInstance();
    DefaultActionGroup editorPopup = getDefaultActionGroup(actionManager);
    // The null check comes first, so when there is no group the counter is not lowered.
    if (bbLinkGroup != null && groupsRefs.decrementAndGet() == 0) {
      editorPopup.remove(separator);
      editorPopup.remove(bbLinkGroup);
      bbLinkGroup = null;
    }
    super.projectClosed();
  }

  /**
   * The cast assumes the editor popup action is registered as a DefaultActionGroup.
   */
  private DefaultActionGroup getDefaultActionGroup(ActionManager actionManager) {
    return (DefaultActionGroup) actionManager.getAction(IdeActions.GROUP_EDITOR_POPUP);
  }

}
