/*
 * Shows the sender a menu of paper items built from the configured reasons, and registers itself
 * as a listener when opened. A click in that menu reports the clicked reason through its own
 * CommandManager, whose sender and target are set at construction, then closes the menu. Reasons
 * are read at construction.
 */
package DraneNor;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** The menu of report reasons, reason i in slot i; a click on one reports. */
public class Gui implements Listener {

    private final CommandManager report = new CommandManager();
    private final List<String> reasons = Main.getInstance().getConfig().getStringList("general_options.gui_reasons");
    private Inventory inventory;

    public Gui(Player playerSender, Player playerTarget) {
        report.playerSender = playerSender;
        report.playerTarget = playerTarget;
    }

    public void open() {
        // Rounds up to whole rows of 9: 4 reasons give (4+8)/9*9 = 9 slots, and 10 give 18.
        inventory = Bukkit.createInventory(null, (reasons.size() + 8) / 9 * 9, report.getFixedMessage("general_options.gui_title"));
        for (int slot = 0; slot < reasons.size(); slot++) {
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', reasons.get(slot)));
            item.setItemMeta(meta);
            inventory.setItem(slot, item);
        }
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
        report.playerSender.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Identity check: every open Gui hears every click, so each acts only on its own menu.
        if (event.getInventory() == inventory) {
            event.setCancelled(true);
            if (event.getRawSlot() >= 0 && event.getRawSlot() < reasons.size()) {
                // Sends the reason as configured, not the colour-translated name.
                report.sendReport(reasons.get(event.getRawSlot()));
                report.playerSender.closeInventory();
            }
        }
    }
}
