// Stand-in for the IntelliJ host's DiffDataKeys.
package com.intellij.diff.tools.util;

import com.intellij.diff.tools.util.base.DiffViewerBase;
import com.intellij.openapi.actionSystem.DataKey;

public interface DiffDataKeys {
  DataKey<DiffViewerBase> DIFF_VIEWER = DataKey.create("diff_frame_viewer");
}
