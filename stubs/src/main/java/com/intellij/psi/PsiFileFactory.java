// Stand-in for the IntelliJ host's PsiFileFactory.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class PsiFileFactory {
  private final Project project;

  private PsiFileFactory(Project project) {
    this.project = project;
  }

  public static PsiFileFactory getInstance(Project project) {
    return new PsiFileFactory(project);
  }

  /**
   * Ignores every argument but the text, unlike IntelliJ, which builds the file for the given file
   * type.
   */
  public PsiFile createFileFromText(String name, String fileType, CharSequence text, long modificationStamp, boolean eventSystemEnabled) {
    return new PsiFile(project, new Document(text.toString()));
  }
}
