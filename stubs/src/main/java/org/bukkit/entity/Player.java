// Stand-in for the server API; what reaches a player is printed, marked.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

  /**
   * Random per join, so a rejoin gets a new id; Bukkit's stays fixed per account.
   */
  private final UUID uniqueId = UUID.randomUUID();
  public Inventory openInventory;

  public Player(String name, Collection<String> permissions) { super(name, permissions); }

  public UUID getUniqueId() { return uniqueId; }

  /**
   * Always null here, unlike Bukkit.
   */
  public Object getLocation() { return null; }

  public void playSound(Object location, Sound sound, float volume, float pitch) { sendMessage("sound: " + sound); }

  public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    sendMessage("title: " + title + " / " + subtitle);
  }

  public Player spigot() { return this; }

  public void sendMessage(ChatMessageType type, BaseComponent... text) {
    sendMessage(type + ": " + BaseComponent.toLegacyText(text));
  }

  public void openInventory(Inventory inventory) {
    openInventory = inventory;
    sendMessage("menu " + inventory);
  }

  public void closeInventory() {
    openInventory = null;
    sendMessage("menu closed");
  }
}
