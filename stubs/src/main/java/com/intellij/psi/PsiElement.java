// Stand-in for the IntelliJ host's PsiElement.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  String getText();

  PsiFile getContainingFile();

  default Project getProject() {
    return getContainingFile().getProject();
  }
}
