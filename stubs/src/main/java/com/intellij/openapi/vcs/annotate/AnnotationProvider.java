// Stand-in for the IntelliJ host's AnnotationProvider.
package com.intellij.openapi.vcs.annotate;

import com.intellij.openapi.vfs.VirtualFile;

public interface AnnotationProvider {
  FileAnnotation annotate(VirtualFile file);
}
