// Stand-in for the server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

  public static Server getServer() { return Server.server; }

  public static Collection<Player> getOnlinePlayers() { return Server.server.players.values(); }

  public static Server getPluginManager() { return Server.server; }

  /**
   * Takes any size; Bukkit requires multiples of 9.
   */
  public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
