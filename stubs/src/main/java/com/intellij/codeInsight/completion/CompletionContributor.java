// Stand-in for the IntelliJ host's CompletionContributor.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class CompletionContributor {
  private record Extension(CompletionType type, Predicate<PsiElement> place, CompletionProvider<CompletionParameters> provider) {
  }

  private final List<Extension> extensions = new ArrayList<>();

  public void extend(CompletionType type, Predicate<PsiElement> place, CompletionProvider<CompletionParameters> provider) {
    extensions.add(new Extension(type, place, provider));
  }

  /** Basic completion: runs each provider whose place matches the position. */
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    // Unlike IntelliJ, this stub never checks whether the result is stopped, and the place test
    // gets no ProcessingContext.
    for (Extension extension : extensions) {
      if (extension.type == CompletionType.BASIC && extension.place.test(parameters.getPosition())) {
        extension.provider.addCompletions(parameters, new ProcessingContext(), result);
      }
    }
  }
}
