// Stand-in for the IntelliJ host's EditorEx.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** An editor whose text is shown in a Swing text area. */
public class EditorEx extends Editor {
  private final JTextArea contentComponent;
  private final JScrollPane scrollPane;

  public EditorEx(Document document) {
    super(0);
    // Copies the text once; later document edits never reach the area, unlike IntelliJ's editor.
    contentComponent = new JTextArea(document.getText(), 3, 40);
    scrollPane = new JScrollPane(contentComponent, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  }

  public JTextArea getContentComponent() {
    return contentComponent;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public void setHorizontalScrollbarVisible(boolean visible) {
    scrollPane.setHorizontalScrollBarPolicy(visible ? JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  }
}
