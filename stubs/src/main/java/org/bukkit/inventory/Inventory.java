// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {

  private final String title;
  private final String[] names;

  public Inventory(int size, String title) {
    this.title = title;
    names = new String[size];
  }

  /**
   * Stores only the display name, not the item.
   */
  public void setItem(int slot, ItemStack item) { names[slot] = item.getItemMeta().getDisplayName(); }

  @Override
  public String toString() { return title + ": " + String.join(", ", Arrays.stream(names).filter(Objects::nonNull).toList()); }
}
