// Stand-in for the IntelliJ host's PlatformPatterns.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

import java.util.Objects;
import java.util.function.Predicate;

/** A pattern is a predicate over PSI elements. */
public class PlatformPatterns {
  public static Predicate<PsiElement> psiElement() {
    return Objects::nonNull;
  }
}
