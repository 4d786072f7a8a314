// Stand-in for the IntelliJ host's PsiPlainText.
package com.intellij.psi;

/**
 * A class in this stub, where in IntelliJ PsiPlainText is an interface.
 */
public class PsiPlainText implements PsiElement {
  private final PsiFile file;

  PsiPlainText(PsiFile file) {
    this.file = file;
  }

  @Override
  public String getText() {
    return file.getText();
  }

  @Override
  public PsiFile getContainingFile() {
    return file;
  }
}
