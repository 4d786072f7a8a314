/*
 * Helpers for the tests: hg runs Mercurial in a folder and fails the test on a nonzero exit, write
 * creates a file along with its folders, stdout captures what a call prints, and find and button
 * search a Swing component tree depth first.
 */
package ru.lorlavio.bblink;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;

/** Mercurial repositories, captured output and Swing look-ups for the tests. */
final class Fixtures {
  private Fixtures() {
  }

  /** Runs hg in the folder and gives its output. */
  static String hg(File dir, String... args) throws Exception {
    dir.mkdirs();
    // The folder is created first so --cwd has a place to run, which hg init needs, and the
    // username setting lets commit work without any user configuration.
    List<String> command = new ArrayList<>(List.of("hg", "--cwd", dir.getPath(), "--config", "ui.username=test"));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // Output is read to the end before waitFor so a full pipe cannot stall the process; stderr is
    // merged in and becomes the failure message.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.waitFor(), output);
    return output;
  }

  static void write(File file, String text) throws Exception {
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
  }

  /** What the call prints to standard output. */
  static String stdout(Callable<?> call) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      call.call();
    } finally {
      // System.out is restored even when the call throws, so later tests print normally.
      System.setOut(out);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }

  static <T> T find(Component root, Class<T> type, Predicate<T> test) {
    // Pre-order search: the root is tested before its children, the first match in component order
    // wins, and null means nothing matched.
    if (type.isInstance(root) && test.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof Container) {
      for (Component child : ((Container) root).getComponents()) {
        T found = find(child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static AbstractButton button(Component root, String text) {
    return find(root, AbstractButton.class, b -> text.equals(b.getText()));
  }
}
