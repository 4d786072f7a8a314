/*
 * Opens a project with one target and edits its URL cell in the settings table, which opens a
 * dialog titled URL. The tests check that the dialog's legend lists every placeholder, that OK
 * writes the text back while Cancel leaves it, that placeholders in the text are highlighted, and
 * that Ctrl+Space offers placeholders to insert. Swing work runs on the event thread, and a
 * display is needed.
 */
package ru.lorlavio.bblink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.lorlavio.bblink.Fixtures.button;
import static ru.lorlavio.bblink.Fixtures.find;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import ru.lorlavio.bblink.ui.SettingsPanel;
import ru.lorlavio.bblink.ui.URLTableEditorKt;

/** The URL cell's dialog, its highlighted placeholders and their completion. Needs a display. */
class URLDialogTest {
  @TempDir
  File dir;
  private Project project;
  private SettingsPanel panel;
  private JTable table;

  @BeforeEach
  void open() throws Exception {
    project = Launcher.open(dir);
    project.getComponent(LinksSettings.class).setTargetsList(new ArrayList<>(List.of(new Target("t", "https://x/$c-rev"))));
    panel = new SettingsPanel(project);
    table = find(panel.createComponent(), JTable.class, t -> true);
  }

  @AfterEach
  void close() throws Exception {
    Launcher.close(project);
  }

  /** Edits the URL cell, presses its button, runs the check in the "URL" dialog, then presses the dialog's button named. */
  private TextFieldWithBrowseButton editUrl(String close, Consumer<JDialog> check) throws Exception {
    // Editing starts on the event thread and is awaited, so the cell editor exists before it is
    // read.
    SwingUtilities.invokeAndWait(() -> table.editCellAt(0, 1));
    TextFieldWithBrowseButton field = (TextFieldWithBrowseButton) table.getEditorComponent();
    // The click is queued with invokeLater so this thread is free to poll for the dialog instead
    // of waiting on the click.
    SwingUtilities.invokeLater(() -> find(field, JButton.class, b -> true).doClick());
    JDialog dialog = null;
    // Polls up to 100 times at 100 ms each, about ten seconds in all, for a showing dialog titled
    // URL.
    for (int i = 0; dialog == null && i < 100; i++) {
      Thread.sleep(100);
      dialog = (JDialog) Arrays.stream(Window.getWindows())
          .filter(w -> w.isShowing() && w instanceof JDialog && "URL".equals(((JDialog) w).getTitle())).findFirst().orElse(null);
    }
    JDialog shown = dialog;
    // The check and the closing click run together on the event thread.
    SwingUtilities.invokeAndWait(() -> {
      check.accept(shown);
      button(shown, close).doClick();
    });
    return field;
  }

  @Test
  void urlCellDialogShowsTheLegendAndOkWritesTheTextBack() throws Exception {
    TextFieldWithBrowseButton field = editUrl("OK", dialog -> {
      String legend = find(dialog, JEditorPane.class, p -> true).getText();
      URLTableEditorKt.getSubstitutions().forEach((key, value) -> assertTrue(legend.contains(key) && legend.contains(value.trim())));
      find(dialog, JTextArea.class, a -> true).setText("https://y/$o-rev");
    });
    // The field itself is not editable, so its text changes only through the dialog.
    assertFalse(field.isEditable());
    assertEquals("https://y/$o-rev", field.getText());
    // Stopping the edit moves the field's text into the table model.
    SwingUtilities.invokeAndWait(() -> table.getCellEditor().stopCellEditing());
    assertEquals("https://y/$o-rev", panel.getTme().getModel().getItems().get(0).getUrl());
    // Cancel discards the dialog's text and keeps the earlier value.
    field = editUrl("Cancel", dialog -> find(dialog, JTextArea.class, a -> true).setText("other"));
    assertEquals("https://y/$o-rev", field.getText());
  }

  @Test
  void placeholdersAreHighlighted() throws Exception {
    List<String> ranges = new ArrayList<>();
    editUrl("Cancel", dialog -> {
      JTextArea area = find(dialog, JTextArea.class, a -> true);
      area.setText("a/$c-rev/$o-line/$c-rev/$x");
      Arrays.stream(area.getHighlighter().getHighlights()).forEach(h -> ranges.add(h.getStartOffset() + "-" + h.getEndOffset()));
    });
    ranges.sort(null);
    // In a/$c-rev/$o-line/$c-rev/$x, $c-rev spans 2-8, $o-line spans 9-16 and the second $c-rev
    // spans 17-23, while $x gets no highlight. The strings are sorted as text, so 17-23 comes
    // first.
    assertEquals(List.of("17-23", "2-8", "9-16"), ranges);
  }

  @Test
  void ctrlSpaceOffersThePlaceholdersAndInsertsTheChosenOne() throws Exception {
    List<String> items = new ArrayList<>();
    String[] text = new String[1];
    editUrl("Cancel", dialog -> {
      JTextArea area = find(dialog, JTextArea.class, a -> true);
      area.setText("https://y/$o");
      area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' '));
      // The completion popup is the first element of the current menu selection path.
      JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      Arrays.stream(menu.getSubElements()).forEach(item -> items.add(((JMenuItem) item).getText()));
      ((JMenuItem) menu.getSubElements()[1]).doClick();
      menu.setVisible(false);
      text[0] = area.getText();
    });
    // After typing $o, only the three $o- placeholders are offered, each followed by two spaces
    // and its description. Picking the second one replaces the typed $o with $o-path rather than
    // appending to it.
    assertEquals(List.of("$o-rev  original revision", "$o-path  original path", "$o-line  original line number "), items);
    assertEquals("https://y/$o-path", text[0]);
  }
}
