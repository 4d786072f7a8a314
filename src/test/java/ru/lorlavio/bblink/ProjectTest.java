/*
 * Checks three things on fresh projects. The editor popup holds a single BBLink submenu while any
 * project is open. Its entries follow the targets in the project's settings. The targets saved on
 * closing are read back on the next opening of the same folder.
 */
package ru.lorlavio.bblink;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import ru.lorlavio.bblink.ui.BBLinkerEditorActionGroup;

/** The shared submenu, its entries, and the targets kept across openings. */
class ProjectTest {
  @TempDir
  File dir;

  private static long bbLinkGroups() {
    ActionGroup popup = (ActionGroup) ActionManager.getInstance().getAction(IdeActions.GROUP_EDITOR_POPUP);
    // Counts the popup's direct children whose template text is BBLink.
    return Arrays.stream(popup.getChildren(null)).filter(a -> "BBLink".equals(a.getTemplateText())).count();
  }

  private static List<String> names(AnAction[] actions) {
    return Arrays.stream(actions).map(AnAction::getTemplateText).toList();
  }

  @Test
  void oneSubmenuIsSharedByOpenProjectsAndGoesWithTheLast() throws Exception {
    Project first = Launcher.open(new File(dir, "first"));
    Project second = Launcher.open(new File(dir, "second"));
    assertEquals(1, bbLinkGroups());
    Launcher.close(first);
    // The second project still counts the group, so it stays until the last close.
    assertEquals(1, bbLinkGroups());
    Launcher.close(second);
    assertEquals(0, bbLinkGroups());
  }

  @Test
  void submenuListsOneEntryPerTargetAndNoneWithoutProject() throws Exception {
    Project project = Launcher.open(dir);
    try {
      project.getComponent(LinksSettings.class).setTargetsList(new ArrayList<>(List.of(new Target("a", "u1"), new Target("b", "u2"))));
      // Entries are named after the targets, in list order; an event without a project, or no
      // event at all, gives an empty submenu.
      assertEquals(List.of("a", "b"), names(Launcher.bbLinkEntries(Launcher.event(project, null, null))));
      assertEquals(List.of(), names(Launcher.bbLinkEntries(Launcher.event(null, null, null))));
      assertEquals(List.of(), names(new BBLinkerEditorActionGroup().getChildren(null)));
    } finally {
      Launcher.close(project);
    }
  }

  @Test
  void targetsPersistFromOneOpeningToTheNext() throws Exception {
    Project project = Launcher.open(dir);
    project.getComponent(LinksSettings.class).setTargetsList(new ArrayList<>(List.of(new Target("n", "https://x/$c-rev"))));
    // Closing saves the targets, and the equality check below relies on Target comparing by value.
    Launcher.close(project);
    project = Launcher.open(dir);
    try {
      assertEquals(List.of(new Target("n", "https://x/$c-rev")), project.getComponent(LinksSettings.class).getTargetsList());
    } finally {
      Launcher.close(project);
    }
  }
}
