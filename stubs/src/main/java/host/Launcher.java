// Stand-in for the IntelliJ host's start: opens a project folder with the plugin that META-INF/plugin.xml describes.
package host;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.dvcs.repo.VcsRepositoryManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DIR popup FILE LINE [ENTRY]: prints the entries of the editor popup's "BBLink" submenu for the
 * caret on LINE (1-based) of FILE, or performs the entry named ENTRY. DIR settings: shows the
 * plugin's settings page; OK applies it.
 */
public final class Launcher {
  private static Element plugin;

  public static void main(String[] args) throws Exception {
    if (args.length != 2 && args.length != 4 && args.length != 5) {
      System.err.println("usage: DIR popup FILE LINE [ENTRY] | DIR settings");
      System.exit(2);
    }
    Project project = open(new File(args[0]));
    try {
      if (args[1].equals("settings")) {
        settings(project);
      } else {
        popup(project, args[2], Integer.parseInt(args[3]), args.length == 5 ? args[4] : null);
      }
    } finally {
      close(project);
    }
  }

  static void popup(Project project, String path, int line, String entry) {
    File file = new File(project.getBasePath(), path);
    AnActionEvent event = event(project, new Editor(line - 1), new VirtualFile(file));
    for (AnAction action : bbLinkEntries(event)) {
      if (entry == null) {
        System.out.println(action.getTemplateText());
      } else if (entry.equals(action.getTemplateText())) {
        action.actionPerformed(event);
        return;
      }
    }
    if (entry != null) {
      throw new IllegalArgumentException("no entry " + entry);
    }
  }

  static void settings(Project project) throws Exception {
    SearchableConfigurable configurable = (SearchableConfigurable) create(project, elements("projectConfigurable").get(0).getAttribute("instance"));
    DialogBuilder builder = new DialogBuilder(null);
    builder.setTitle(configurable.getDisplayName());
    builder.setCenterPanel(configurable.createComponent());
    builder.addOkAction();
    builder.addCancelAction();
    if (builder.show() == DialogWrapper.OK_EXIT_CODE && configurable.isModified()) {
      configurable.apply();
    }
  }

  /** The event of an editor popup: the project, the editor and its file. */
  public static AnActionEvent event(Project project, Editor editor, VirtualFile file) {
    Map<DataKey<?>, Object> data = new HashMap<>();
    data.put(CommonDataKeys.PROJECT, project);
    data.put(CommonDataKeys.EDITOR, editor);
    data.put(CommonDataKeys.VIRTUAL_FILE, file);
    return new AnActionEvent(data);
  }

  /** The entries of the editor popup's "BBLink" submenu, none when it is not there. */
  public static AnAction[] bbLinkEntries(AnActionEvent event) {
    ActionGroup popup = (ActionGroup) ActionManager.getInstance().getAction(IdeActions.GROUP_EDITOR_POPUP);
    return Arrays.stream(popup.getChildren(event)).filter(a -> a instanceof ActionGroup && "BBLink".equals(a.getTemplateText()))
        .findFirst().map(a -> ((ActionGroup) a).getChildren(event)).orElse(AnAction.EMPTY_ARRAY);
  }

  /** Creates the project components, loads their states from DIR/.idea and tells them the project is open. */
  @SuppressWarnings("unchecked")
  public static Project open(File dir) throws Exception {
    Project project = new Project(dir.getAbsolutePath());
    project.getComponents().add(new ProjectLevelVcsManager(project));
    project.getComponents().add(new VcsRepositoryManager(project));
    // Only the implementation-class of each component element is read; IntelliJ also reads
    // interface-class and the component's other settings.
    for (Element component : elements("component")) {
      project.getComponents().add(create(project, component.getElementsByTagName("implementation-class").item(0).getTextContent().trim()));
    }
    for (Object component : project.getComponents()) {
      File storage = storage(project, component);
      if (storage != null && storage.exists()) {
        // The whole state is read with java.beans.XMLDecoder from the first storage file named in
        // the State annotation; IntelliJ reads the component's own named element with its XML
        // serializer.
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(storage))) {
          ((PersistentStateComponent<Object>) component).loadState(decoder.readObject());
        }
      }
    }
    for (Object component : project.getComponents()) {
      if (component instanceof AbstractProjectComponent) {
        ((AbstractProjectComponent) component).projectOpened();
      }
    }
    return project;
  }

  /** Tells the components the project is closed and saves their states. */
  public static void close(Project project) throws IOException {
    for (Object component : project.getComponents()) {
      if (component instanceof AbstractProjectComponent) {
        ((AbstractProjectComponent) component).projectClosed();
      }
    }
    for (Object component : project.getComponents()) {
      File storage = storage(project, component);
      if (storage != null) {
        storage.getParentFile().mkdirs();
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(storage))) {
          encoder.writeObject(((PersistentStateComponent<?>) component).getState());
        }
      }
    }
  }

  /** New instances of the extensions registered under the tag for the language. */
  public static <T> List<T> extensions(String tag, String language, Class<T> type) {
    List<T> extensions = new ArrayList<>();
    for (Element extension : elements(tag)) {
      if (language.equals(extension.getAttribute("language"))) {
        try {
          // A new instance is made on each call, where IntelliJ keeps one instance for each
          // registered extension.
          extensions.add(type.cast(Class.forName(extension.getAttribute("implementationClass")).getDeclaredConstructor().newInstance()));
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return extensions;
  }

  private static File storage(Project project, Object component) {
    State state = component.getClass().getAnnotation(State.class);
    return component instanceof PersistentStateComponent && state != null
        ? new File(project.getBasePath(), ".idea/" + state.storages()[0].file()) : null;
  }

  /** Creates the class, handing its constructor the project and the components made so far. */
  private static Object create(Project project, String className) throws ReflectiveOperationException {
    Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
    constructor.setAccessible(true);
    Object[] arguments = Arrays.stream(constructor.getParameterTypes())
        .map(type -> type.isInstance(project) ? project : project.getComponent(type)).toArray();
    return constructor.newInstance(arguments);
  }

  private static synchronized List<Element> elements(String tag) {
    try {
      if (plugin == null) {
        try (InputStream in = Launcher.class.getResourceAsStream("/META-INF/plugin.xml")) {
          plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    NodeList nodes = plugin.getElementsByTagName(tag);
    List<Element> elements = new ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      elements.add((Element) nodes.item(i));
    }
    return elements;
  }
}
