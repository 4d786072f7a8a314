// Stand-in for the IntelliJ host's AnnotationHolder.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

public class AnnotationHolder {
  private final List<Annotation> annotations = new ArrayList<>();

  public Annotation createInfoAnnotation(TextRange range, String message) {
    Annotation annotation = new Annotation(range, message);
    annotations.add(annotation);
    return annotation;
  }

  /**
   * IntelliJ has no such getter; here every created annotation is kept in order.
   */
  public List<Annotation> getAnnotations() {
    return annotations;
  }
}
