// Stand-in for the IntelliJ host's ContentDiffRequest.
package com.intellij.diff.requests;

import com.intellij.openapi.util.UserDataHolderBase;

public class ContentDiffRequest extends UserDataHolderBase {
}
