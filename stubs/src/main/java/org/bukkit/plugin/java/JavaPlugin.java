// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

  public Path configFile;
  private FileConfiguration config;

  public abstract void onEnable();

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    try {
      // No jar defaults, and a missing file throws; Bukkit would load an empty config with
      // defaults.
      config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig() {
    try {
      if (Files.notExists(configFile)) {
        Files.createDirectories(configFile.getParent());
        Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Command getCommand(String name) { return Bukkit.getServer().commands.get(name.toLowerCase()); }
}
