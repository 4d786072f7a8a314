// Stand-in for the IntelliJ host's Project.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.List;

public class Project {
  private final String basePath;
  private final List<Object> components = new ArrayList<>();

  public Project(String basePath) {
    this.basePath = basePath;
  }

  public String getBasePath() {
    return basePath;
  }

  public List<Object> getComponents() {
    return components;
  }

  public <T> T getComponent(Class<T> type) {
    return components.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
  }
}
