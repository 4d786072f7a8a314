// Stand-in for the IntelliJ host's ProcessingContext.
package com.intellij.util;

public class ProcessingContext {
}
