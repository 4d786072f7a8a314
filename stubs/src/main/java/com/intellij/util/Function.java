// Stand-in for the IntelliJ host's Function.
package com.intellij.util;

public interface Function<Param, Result> {
  Result fun(Param param);
}
