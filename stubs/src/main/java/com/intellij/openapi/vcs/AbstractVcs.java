// Stand-in for the IntelliJ host's AbstractVcs.
package com.intellij.openapi.vcs;

import com.intellij.openapi.vcs.annotate.AnnotationProvider;

public class AbstractVcs {
  private final AnnotationProvider annotationProvider;

  public AbstractVcs(AnnotationProvider annotationProvider) {
    this.annotationProvider = annotationProvider;
  }

  public AnnotationProvider getAnnotationProvider() {
    return annotationProvider;
  }

  /**
   * No caching: gives the same provider as getAnnotationProvider.
   */
  public AnnotationProvider getCachingAnnotationProvider() {
    return annotationProvider;
  }
}
