/*
 * Enables the plugin: stores the instance getInstance returns, writes the default config if
 * absent, and hands the AReport command to a CommandManager.
 */
package DraneNor;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getCommand("AReport").setExecutor(new CommandManager());
    }

    public void onReload() {
        reloadConfig();
    }
}
