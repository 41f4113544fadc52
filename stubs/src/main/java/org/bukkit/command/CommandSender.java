// Stand-in for the server API; messages print as "[name] text".
package org.bukkit.command;

import java.util.Collection;

public class CommandSender {

  private final String name;
  private final Collection<String> permissions;

  public CommandSender(String name, Collection<String> permissions) {
    this.name = name;
    this.permissions = permissions;
  }

  public String getName() { return name; }

  /**
   * Exact list match; Bukkit also honours each permission's default.
   */
  public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }

  public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
