// Stand-in for the IntelliJ host's SearchableConfigurable.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** A settings page. */
public interface SearchableConfigurable {
  String getId();

  String getDisplayName();

  String getHelpTopic();

  Runnable enableSearch(String option);

  JComponent createComponent();

  boolean isModified();

  void apply();

  void reset();

  void disposeUIResources();
}
