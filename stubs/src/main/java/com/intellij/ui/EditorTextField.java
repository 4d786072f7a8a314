// Stand-in for the IntelliJ host's EditorTextField.
package com.intellij.ui;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import host.Launcher;

/**
 * A text area over the document. The annotators registered for the file type's language highlight
 * their ranges; Ctrl+Space offers the items of the completion contributors registered for it.
 */
public class EditorTextField extends JPanel {
  private final Document document;
  private final PsiFile file;
  private final String fileType;
  private final JTextArea area;

  /**
   * Takes the file type as a string, which Launcher.extensions matches against each extension's
   * language attribute, where IntelliJ's constructor takes a FileType.
   */
  public EditorTextField(Document document, Project project, String fileType) {
    super(new BorderLayout());
    this.document = document;
    this.file = new PsiFile(project, document);
    this.fileType = fileType;
    EditorEx editor = createEditor();
    area = editor.getContentComponent();
    add(editor.getScrollPane());
    area.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        changed();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        changed();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
      }
    });
    area.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), "complete");
    area.getActionMap().put("complete", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        complete();
      }
    });
    highlight();
  }

  protected EditorEx createEditor() {
    return new EditorEx(document);
  }

  public String getText() {
    return document.getText();
  }

  private void changed() {
    document.setText(area.getText());
    highlight();
  }

  private void highlight() {
    Highlighter highlighter = area.getHighlighter();
    highlighter.removeAllHighlights();
    AnnotationHolder holder = new AnnotationHolder();
    // Each annotator sees only the file and its first child, unlike IntelliJ, whose highlighting
    // pass hands every element of the file to the annotators.
    for (Annotator annotator : Launcher.extensions("annotator", fileType, Annotator.class)) {
      annotator.annotate(file, holder);
      annotator.annotate(file.getFirstChild(), holder);
    }
    try {
      for (Annotation annotation : holder.getAnnotations()) {
        highlighter.addHighlight(annotation.getRange().getStartOffset(), annotation.getRange().getEndOffset(),
            new DefaultHighlighter.DefaultHighlightPainter(annotation.getTextAttributes()));
      }
    } catch (BadLocationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Offers the items that start with the word before the caret; the chosen one replaces that word. */
  private void complete() {
    String text = area.getText();
    int caret = area.getCaretPosition();
    int start = caret;
    while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || "$-".indexOf(text.charAt(start - 1)) >= 0)) {
      start--;
    }
    CompletionResultSet result = new CompletionResultSet(text.substring(start, caret));
    for (CompletionContributor contributor : Launcher.extensions("completion.contributor", fileType, CompletionContributor.class)) {
      contributor.fillCompletionVariants(new CompletionParameters(file.getFirstChild(), file), result);
    }
    JPopupMenu menu = new JPopupMenu();
    int from = start;
    for (LookupElementBuilder item : result.getElements()) {
      JMenuItem menuItem = menu.add(item.getLookupString() + "  " + item.getTypeText());
      menuItem.addActionListener(e -> area.replaceRange(item.getLookupString(), from, caret));
    }
    try {
      Rectangle at = area.modelToView2D(caret).getBounds();
      menu.show(area, at.x, at.y + at.height);
    } catch (BadLocationException e) {
      throw new IllegalStateException(e);
    }
  }
}
