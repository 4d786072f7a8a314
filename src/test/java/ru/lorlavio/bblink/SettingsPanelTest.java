/*
 * Sets up a folder with two Mercurial repositories and a Git folder, opens it, and drives the
 * settings page through its table and buttons. Edits mark the page modified but reach the
 * project's settings only on apply, and Detect from VCS fills rows from the hgrc paths.
 */
package ru.lorlavio.bblink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.lorlavio.bblink.Fixtures.button;
import static ru.lorlavio.bblink.Fixtures.find;
import static ru.lorlavio.bblink.Fixtures.hg;
import static ru.lorlavio.bblink.Fixtures.write;

import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import ru.lorlavio.bblink.ui.SettingsPanel;

/** The settings page's table and Detect from VCS. */
class SettingsPanelTest {
  @TempDir
  File dir;
  private Project project;
  private SettingsPanel panel;
  private JComponent component;
  private JTable table;

  @BeforeEach
  void open() throws Exception {
    hg(new File(dir, "one"), "init");
    // Only the [paths] section counts: the comment, the blank line and the entries under [ui] and
    // [extensions] give no targets.
    write(new File(dir, "one/.hg/hgrc"), "[ui]\nx = y\n[paths]\n# c = d\na = ssh://hg@bitbucket.org/me/one\n \nb = https://bitbucket.org/me/two\n[extensions]\nc = d\n");
    hg(new File(dir, "two"), "init");
    // Neither repository two nor this Git folder adds anything to the detected list.
    new File(dir, "three/.git").mkdirs();
    project = Launcher.open(dir);
    panel = new SettingsPanel(project);
    component = panel.createComponent();
    table = find(component, JTable.class, t -> true);
  }

  @AfterEach
  void close() throws Exception {
    Launcher.close(project);
  }

  private List<Target> rows() {
    // Rows still being edited in the table, as opposed to the stored settings.
    return panel.getTme().getModel().getItems();
  }

  @Test
  void editsMarkThePageModifiedAndApplyStoresTheTargets() {
    assertFalse(panel.isModified());
    button(component, "Add").doClick();
    table.setValueAt("mine", 0, 0);
    table.setValueAt("https://x/$c-rev", 0, 1);
    assertTrue(panel.isModified());
    // The stored list stays empty until apply.
    assertEquals(List.of(), project.getComponent(LinksSettings.class).getTargetsList());
    panel.apply();
    assertEquals(List.of(new Target("mine", "https://x/$c-rev")), project.getComponent(LinksSettings.class).getTargetsList());
    table.setRowSelectionInterval(0, 0);
    // Remove acts on the selected row, so the row is selected first.
    button(component, "Remove").doClick();
    panel.apply();
    assertEquals(List.of(), project.getComponent(LinksSettings.class).getTargetsList());
  }

  @Test
  void detectAddsTwoTargetsPerHgPathOnce() {
    button(component, "Detect from VCS").doClick();
    button(component, "Detect from VCS").doClick();
    assertEquals(List.of(
        new Target("a/changeset", "https://bitbucket.org/me/one/commits/$o-rev#L$o-pathT$o-line"),
        new Target("a/file", "https://bitbucket.org/me/one/src/$c-rev/$c-path?fileviewer=file-view-default#$c-fname-$c-line"),
        new Target("b/changeset", "https://bitbucket.org/me/two/commits/$o-rev#L$o-pathT$o-line"),
        new Target("b/file", "https://bitbucket.org/me/two/src/$c-rev/$c-path?fileviewer=file-view-default#$c-fname-$c-line")), rows());
    assertEquals(4, table.getRowCount());
  }
}
