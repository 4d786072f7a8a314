// Stand-in for the IntelliJ host's FileTypes.
package com.intellij.openapi.fileTypes;

/** A file type is named by its language's id. */
public interface FileTypes {
  String PLAIN_TEXT = "TEXT";
}
