/*
 * Builds the "BBLink" popup submenu afresh each time it is shown. It makes one RevisionLinkAction
 * for every repository that the project's LinksSettings component returns.
 */
package ru.lorlavio.bblink.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.actions.VcsContext;
import com.intellij.openapi.vcs.actions.VcsContextFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lorlavio.bblink.LinksSettings;

public class BBLinkerEditorActionGroup extends ActionGroup {

  public BBLinkerEditorActionGroup() {
    // The second argument makes the group show as a nested popup rather than inline items.
    super("BBLink", true);
  }

  @NotNull
  @Override
  public AnAction[] getChildren(@Nullable AnActionEvent anActionEvent) {
    // Without an event there is no project to read settings from, so the menu is empty.
    if(anActionEvent == null){
      return AnAction.EMPTY_ARRAY;

    }
    VcsContext context = VcsContextFactory.SERVICE.getInstance().createContextOn(anActionEvent);
    Project project = context.getProject();
    if(project != null){
      // New actions are made on every call, so changes to the settings show the next time the menu
      // opens. Their order follows allRepos().
      return project.
          getComponent(LinksSettings.class)
          .allRepos()
          .stream()
          .map(RevisionLinkAction::new)
          .toArray(AnAction[]::new);
    }else{
      return EMPTY_ARRAY;
    }
  }
}
