// Stand-in for the IntelliJ host's XmlSerializerUtil.
package com.intellij.util.xmlb;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

public class XmlSerializerUtil {
  /** Copies every read-write bean property of from into to. */
  public static <T> void copyBean(T from, T to) {
    try {
      // Only properties with both a getter and a setter are copied; IntelliJ's copyBean also
      // copies public fields.
      for (PropertyDescriptor property : Introspector.getBeanInfo(from.getClass()).getPropertyDescriptors()) {
        if (property.getReadMethod() != null && property.getWriteMethod() != null) {
          property.getWriteMethod().invoke(to, property.getReadMethod().invoke(from));
        }
      }
    } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException(e);
    }
  }
}
