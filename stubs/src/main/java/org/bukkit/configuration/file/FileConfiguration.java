// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {

  private final Object root;

  public FileConfiguration(Object root) { this.root = root; }

  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map<?, ?> map ? map.get(key) : null;
    }
    return value;
  }

  public String getString(String path) { return Objects.toString(get(path), null); }

  /**
   * Missing path gives null; Bukkit returns an empty list.
   */
  @SuppressWarnings("unchecked")
  public List<String> getStringList(String path) { return (List<String>) get(path); }
}
