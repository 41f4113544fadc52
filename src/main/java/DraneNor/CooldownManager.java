/*
 * Keeps, per player UUID, the seconds left before that player may report again, and counts them
 * down on the server scheduler. Callers set the start value with setCooldown before startCooldown,
 * whose task only subtracts; a UUID never set reads as 0.
 */
package DraneNor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownManager {

    /** Seconds that a report holds the next back. */
    public static final int DEFAULT_COOLDOWN = 60;
    private final Map<UUID, Integer> cooldowns = new HashMap<>();

    public void setCooldown(UUID player, int seconds) {
        cooldowns.put(player, seconds);
    }

    public int getCooldown(UUID player) {
        return cooldowns.getOrDefault(player, 0);
    }

    /** Counts down once a second (20 ticks). */
    public void startCooldown(Player player) {
        new BukkitRunnable() {
            @Override
            public void run() {
                UUID id = player.getUniqueId();
                // From 0, one run leaves -1 and stops.
                setCooldown(id, getCooldown(id) - 1);
                if (getCooldown(id) <= 0) {
                    cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 20, 20);
    }
}
