// Stand-in for the IntelliJ host's DiffViewerBase.
package com.intellij.diff.tools.util.base;

import com.intellij.diff.requests.ContentDiffRequest;

public class DiffViewerBase {
  private final ContentDiffRequest request;

  public DiffViewerBase(ContentDiffRequest request) {
    this.request = request;
  }

  public ContentDiffRequest getRequest() {
    return request;
  }
}
