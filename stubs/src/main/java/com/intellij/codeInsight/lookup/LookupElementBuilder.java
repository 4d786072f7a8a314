// Stand-in for the IntelliJ host's LookupElementBuilder.
package com.intellij.codeInsight.lookup;

public class LookupElementBuilder {
  private final String lookupString;
  private String typeText = "";

  private LookupElementBuilder(String lookupString) {
    this.lookupString = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString);
  }

  /**
   * Mutates this builder and ignores grayed; IntelliJ returns a new copy.
   */
  public LookupElementBuilder withTypeText(String typeText, boolean grayed) {
    this.typeText = typeText;
    return this;
  }

  public LookupElementBuilder withAutoCompletionPolicy(AutoCompletionPolicy policy) {
    return this;
  }

  public String getLookupString() {
    return lookupString;
  }

  public String getTypeText() {
    return typeText;
  }
}
