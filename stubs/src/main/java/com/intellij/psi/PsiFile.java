// Stand-in for the IntelliJ host's PsiFile.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

/** A plain-text file over a document: its one child is a PsiPlainText. */
public class PsiFile implements PsiElement {
  private final Project project;
  private final Document document;

  public PsiFile(Project project, Document document) {
    this.project = project;
    this.document = document;
  }

  Document getDocument() {
    return document;
  }

  public PsiElement getFirstChild() {
    return new PsiPlainText(this);
  }

  @Override
  public String getText() {
    return document.getText();
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public Project getProject() {
    return project;
  }
}
