// Stand-in for the server API.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

  public ConsoleCommandSender() { super("console", null); }
}
