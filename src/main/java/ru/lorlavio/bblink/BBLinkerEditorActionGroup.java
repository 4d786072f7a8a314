/*
 * Builds the BBLink popup menu each time it is shown, with two actions per repository found in the
 * event's project: a changeset link and a file link. The repository list comes from
 * BBLinker.getRepos, so the menu is rebuilt from the project's configuration on every call.
 */
package ru.lorlavio.bblink;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.actions.VcsContext;
import com.intellij.openapi.vcs.actions.VcsContextFactory;

import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.lorlavio.bblink.linking.BBLinkRepo;
import ru.lorlavio.bblink.linking.BBLinker;

class BBLinkerEditorActionGroup extends ActionGroup {

  private static Logger log = LoggerFactory.getLogger(BBLinkerEditorActionGroup.class);

  public BBLinkerEditorActionGroup() {
    // The true flag makes the group show as a popup submenu titled BBLink.
    super("BBLink", true);
  }

  @NotNull
  @Override
  public AnAction[] getChildren(@Nullable AnActionEvent anActionEvent) {
    // With no event there is no project to read, so the menu is empty.
    if (anActionEvent == null) return AnAction.EMPTY_ARRAY;

    VcsContext context = VcsContextFactory.SERVICE.getInstance().createContextOn(anActionEvent);
    Project project = context.getProject();

    List<BBLinkRepo> repos = BBLinker.getRepos(project);
    log.debug("repos = {}", repos);

    // The changeset action comes before the file action for each repository, so two repositories
    // give four entries in repository order.
    return repos.stream()
            .flatMap(r -> Stream.of(new OpenChangesetAction(r), new OpenAtCurrentAction(r)))
            .toArray(AnAction[]::new);
  }


}
