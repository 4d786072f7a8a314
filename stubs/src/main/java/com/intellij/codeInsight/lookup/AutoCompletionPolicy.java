// Stand-in for the IntelliJ host's AutoCompletionPolicy.
package com.intellij.codeInsight.lookup;

public enum AutoCompletionPolicy { SETTINGS_DEPENDENT }
