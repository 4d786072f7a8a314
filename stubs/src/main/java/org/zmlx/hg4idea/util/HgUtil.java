// Stand-in for the IntelliJ host's HgUtil.
package org.zmlx.hg4idea.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.zmlx.hg4idea.HgFile;
import org.zmlx.hg4idea.HgRevisionNumber;

public class HgUtil {
  /** The file as it was named at the revision, following copies and renames since then. */
  public static HgFile getFileNameInTargetRevision(Project project, HgRevisionNumber revision, HgFile file) {
    // "A path" followed by an indented source path when the file was copied or renamed after the revision
    String[] status = hg(file.getRepo(), "status", "-C", "--rev", revision.getChangeset(), file.getRelativePath()).split("\n");
    if (status.length > 1 && status[0].startsWith("A ") && status[1].startsWith("  ")) {
      return new HgFile(file.getRepo(), status[1].trim());
    }
    return file;
  }

  /** Runs hg in the root and gives its output; a failing run throws. */
  public static String hg(VirtualFile root, String... args) {
    List<String> command = new ArrayList<>(List.of("hg", "--cwd", root.getPath()));
    command.addAll(List.of(args));
    ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT);
    builder.environment().put("HGPLAIN", "1");
    try {
      Process process = builder.start();
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (process.waitFor() != 0) {
        throw new IllegalStateException("failed: " + command);
      }
      return output;
    } catch (IOException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}
