// Stand-in for the IntelliJ host's DialogWrapper.
package com.intellij.openapi.ui;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** A modal dialog; it is closed with an exit code. */
public class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private final JDialog window;
  private int exitCode = CANCEL_EXIT_CODE;

  public DialogWrapper(Component parent) {
    window = new JDialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent), Dialog.ModalityType.APPLICATION_MODAL);
    window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  }

  public JDialog getWindow() {
    return window;
  }

  public int getExitCode() {
    return exitCode;
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    window.dispose();
  }
}
