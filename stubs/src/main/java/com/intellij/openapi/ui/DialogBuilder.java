// Stand-in for the IntelliJ host's DialogBuilder.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** Builds a modal dialog around a center panel, with OK and Cancel buttons. */
public class DialogBuilder {
  private final DialogWrapper dialogWrapper;
  private final JPanel buttons = new JPanel();
  private JComponent centerPanel;
  private JComponent preferredFocusComponent;
  private Runnable okOperation;

  public DialogBuilder(Component parent) {
    dialogWrapper = new DialogWrapper(parent);
  }

  public DialogWrapper getDialogWrapper() {
    return dialogWrapper;
  }

  /**
   * Ignored here; IntelliJ remembers the dialog's size and place under this key.
   */
  public void setDimensionServiceKey(String key) {
  }

  public void setTitle(String title) {
    dialogWrapper.getWindow().setTitle(title);
  }

  public void setCenterPanel(JComponent centerPanel) {
    this.centerPanel = centerPanel;
  }

  public void setPreferredFocusComponent(JComponent component) {
    preferredFocusComponent = component;
  }

  public void setOkOperation(Runnable okOperation) {
    this.okOperation = okOperation;
  }

  public void addOkAction() {
    addButton("OK").addActionListener(e -> {
      if (okOperation != null) {
        okOperation.run();
      } else {
        dialogWrapper.close(DialogWrapper.OK_EXIT_CODE);
      }
    });
  }

  public void addCancelAction() {
    addButton("Cancel").addActionListener(e -> dialogWrapper.close(DialogWrapper.CANCEL_EXIT_CODE));
  }

  private JButton addButton(String text) {
    return (JButton) buttons.add(new JButton(text));
  }

  /** Shows the dialog and waits until it is closed; gives its exit code. */
  public int show() {
    JDialog window = dialogWrapper.getWindow();
    window.add(centerPanel, BorderLayout.CENTER);
    window.add(buttons, BorderLayout.SOUTH);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowOpened(WindowEvent e) {
        if (preferredFocusComponent != null) {
          preferredFocusComponent.requestFocusInWindow();
        }
      }
    });
    window.pack();
    window.setLocationRelativeTo(window.getOwner());
    window.setVisible(true);
    return dialogWrapper.getExitCode();
  }
}
