// Stand-in for the server; main() is the console of the README.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

  static Server server;
  final Map<String, Player> players = new LinkedHashMap<>();
  public final Map<String, Command> commands = new HashMap<>();
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  private final List<Listener> listeners = new ArrayList<>();

  public static void main(String[] args) throws Exception {
    start(Path.of("plugins"));
    for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
      server.run(in.nextLine());
    }
  }

  public static void start(Path plugins) throws Exception {
    server = new Server();
    Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) ->
        server.commands.put(name.toLowerCase(), new Command(name, command.get("usage"))));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
    plugin.configFile = plugins.resolve(yml.get("name") + "/config.yml");
    plugin.onEnable();
  }

  public void run(String line) {
    String[] words = line.trim().split(" +");
    try {
      switch (words[0]) {
        case "join" -> players.put(words[1].toLowerCase(), new Player(words[1], List.of(words).subList(2, words.length)));
        case "click" -> {
          Object event = new InventoryClickEvent(getPlayerExact(words[1]).openInventory, Integer.parseInt(words[2]));
          for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
              // Calls any public @EventHandler method taking this event, ignoring Bukkit's
              // priorities.
              if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
              }
            }
          }
        }
        case "tick" -> {
          for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
            // One loop step is one server tick, run on demand; a copy lets tasks cancel
            // themselves.
            new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
          }
        }
        default -> {
          CommandSender sender = words[0].equals("console") ? new ConsoleCommandSender() : getPlayerExact(words[0]);
          String label = words[1].substring(1);
          Command command = commands.get(label.toLowerCase());
          if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
          }
        }
      }
    } catch (Exception e) {
      System.out.println(e);
    }
  }

  public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }

  public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }
}
