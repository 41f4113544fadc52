// Stand-in for the server API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {

  private final Inventory inventory;
  private final int slot;

  public InventoryClickEvent(Inventory inventory, int slot) {
    this.inventory = inventory;
    this.slot = slot;
  }

  public Inventory getInventory() { return inventory; }

  public int getRawSlot() { return slot; }

  /**
   * Does nothing; Bukkit would cancel the click.
   */
  public void setCancelled(boolean cancel) { }
}
