// Stand-in for the server API; the server ticks it.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable {

  private long wait;
  private long period;

  public void runTaskTimer(Object plugin, long delay, long period) {
    // No reschedule check; Bukkit throws if already scheduled.
    wait = delay;
    this.period = period;
    Bukkit.getServer().tasks.add(this);
  }

  public void cancel() { Bukkit.getServer().tasks.remove(this); }

  public void tick() {
    if (--wait <= 0) {
      wait = period;
      run();
    }
  }
}
