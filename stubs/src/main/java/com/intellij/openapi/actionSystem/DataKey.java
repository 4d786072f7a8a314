// Stand-in for the IntelliJ host's DataKey.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
  private DataKey(String name) {
  }

  public static <T> DataKey<T> create(String name) {
    return new DataKey<>(name);
  }
}
