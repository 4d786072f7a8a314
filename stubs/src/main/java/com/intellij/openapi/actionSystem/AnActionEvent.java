// Stand-in for the IntelliJ host's AnActionEvent.
package com.intellij.openapi.actionSystem;

import java.util.Map;

public class AnActionEvent {
  private final Map<DataKey<?>, Object> data;

  public AnActionEvent(Map<DataKey<?>, Object> data) {
    this.data = data;
  }

  @SuppressWarnings("unchecked")
  public <T> T getData(DataKey<T> key) {
    // Keys match by identity: unlike IntelliJ, equal names never share one key here.
    return (T) data.get(key);
  }
}
