// Stand-in for the IntelliJ host's CompletionParameters.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement position;
  private final PsiFile originalFile;

  public CompletionParameters(PsiElement position, PsiFile originalFile) {
    this.position = position;
    this.originalFile = originalFile;
  }

  public PsiElement getPosition() {
    return position;
  }

  public PsiFile getOriginalFile() {
    return originalFile;
  }
}
