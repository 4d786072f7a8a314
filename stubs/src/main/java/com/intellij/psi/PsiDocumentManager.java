// Stand-in for the IntelliJ host's PsiDocumentManager.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class PsiDocumentManager {
  public static PsiDocumentManager getInstance(Project project) {
    // New per call, not a project service.
    return new PsiDocumentManager();
  }

  public Document getDocument(PsiFile file) {
    return file.getDocument();
  }
}
