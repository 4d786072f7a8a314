// Stand-in for the IntelliJ host's Key.
package com.intellij.openapi.util;

public final class Key<T> {
  private Key(String name) {
  }

  public static <T> Key<T> create(String name) {
    return new Key<>(name);
  }
}
