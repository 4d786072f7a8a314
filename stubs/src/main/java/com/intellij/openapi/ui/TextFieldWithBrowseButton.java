// Stand-in for the IntelliJ host's TextFieldWithBrowseButton.
package com.intellij.openapi.ui;

import com.intellij.ui.TextAccessor;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A text field with a button beside it. */
public class TextFieldWithBrowseButton extends JPanel implements TextAccessor {
  private final JTextField textField = new JTextField();
  /**
   * Starts without an icon, unlike IntelliJ, whose button shows a browse icon.
   */
  private final JButton button = new JButton();

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(button, BorderLayout.EAST);
  }

  public JTextField getTextField() {
    return textField;
  }

  @Override
  public String getText() {
    return textField.getText();
  }

  @Override
  public void setText(String text) {
    textField.setText(text);
  }

  public boolean isEditable() {
    return textField.isEditable();
  }

  public void setEditable(boolean editable) {
    textField.setEditable(editable);
  }

  public void setButtonIcon(Icon icon) {
    button.setIcon(icon);
  }

  public void addActionListener(ActionListener listener) {
    button.addActionListener(listener);
  }
}
