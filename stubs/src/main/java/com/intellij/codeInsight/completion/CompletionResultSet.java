// Stand-in for the IntelliJ host's CompletionResultSet.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementBuilder;

import java.util.ArrayList;
import java.util.List;

/** Keeps the items that start with the prefix typed before the caret. */
public class CompletionResultSet {
  private final String prefix;
  private final List<LookupElementBuilder> elements = new ArrayList<>();

  public CompletionResultSet(String prefix) {
    this.prefix = prefix;
  }

  public void addElement(LookupElementBuilder element) {
    if (element.getLookupString().startsWith(prefix)) {
      elements.add(element);
    }
  }

  public List<LookupElementBuilder> getElements() {
    return elements;
  }
}
