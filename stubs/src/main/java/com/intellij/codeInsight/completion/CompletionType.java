// Stand-in for the IntelliJ host's CompletionType.
package com.intellij.codeInsight.completion;

public enum CompletionType { BASIC }
