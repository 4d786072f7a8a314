// Stand-in for the IntelliJ host's AllIcons.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Blank icons. */
public class AllIcons {
  public static class Actions {
    public static final Icon ShowViewer = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
