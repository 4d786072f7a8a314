// Stand-in for the IntelliJ host's ObjectUtils.
package com.intellij.util;

public class ObjectUtils {
  public static <T> T tryCast(Object object, Class<T> type) {
    return type.isInstance(object) ? type.cast(object) : null;
  }
}
