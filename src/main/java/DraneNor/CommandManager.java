/*
 * Handles the AReport command: help and reload subcommands, opening a report GUI when only a
 * target name is given, and alerting staff with a text report when a reason follows it. Both
 * report paths run basicChecks first, which resolves the target into the playerTarget field. The
 * sender is then stored in playerSender, and the cooldown is checked last. The message builders
 * read both fields to fill the %sender% and %target% placeholders, and these fields persist on the
 * executor between commands.
 */
package DraneNor;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    /**
     * Assigned in onCommand only after basicChecks passes. Read by sendReport, the Gui and
     * placeholder substitution.
     */
    Player playerSender; //REPORTER
    /**
     * Assigned by basicChecks from args[0], even when a later check in that method rejects the
     * target.
     */
    Player playerTarget; //REPORTED
    /**
     * Cooldown state keyed by player UUID, owned by this executor instance.
     */
    private final CooldownManager cooldownManager = new CooldownManager();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("AReport")) {

            // Help and reload are matched only with exactly one argument and before args[0] is
            // treated as a player name, so a lone "help" or "reload" is never taken as a report
            // target.
            if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
                if (!sender.hasPermission("alphareports.help")) {
                    sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
                    return false;
                }

                sender.sendMessage(getFixedMessage("messages_translation.command_list"));
                return true;

            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (!sender.hasPermission("alphareports.reload")) {
                    sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
                    return false;
                }
                Main.getInstance().onReload();
                sender.sendMessage(getFixedMessage("messages_translation.plugin_reload"));
                return true;
            } else {
                // A single argument is a target name with no reason, so the GUI collects the
                // report instead.
                if (args.length == 1) {
                    if (!basicChecks(sender, args)) {
                        return false;
                    }
                    // basicChecks has already turned away console senders, and the cast relies on
                    // every remaining sender being a Player.
                    playerSender = (Player) sender;
                    // Runs after validation, so a rejected command does not start a cooldown.
                    if (hasCooldown(playerSender)) {
                        return false;
                    }


                    Gui gui = new Gui(playerSender, playerTarget);
                    gui.open();

                    return true;
                }
                if (args.length >= 2) {
                    if (!basicChecks(sender, args)) {
                        return false;
                    }
                    // Each word gets a trailing space. For example, args [Steve, fly, hack] give
                    // "fly hack " (length 9), so the checks below use 9 - 1 = 8 characters.
                    StringBuilder reason = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        reason.append(args[i]).append(" ");
                    }
                    // The limits are stored as strings and parsed as shorts. A missing or
                    // non-numeric value throws NumberFormatException.
                    if ((reason.length() - 1) < Short.parseShort(Main.getInstance().getConfig().getString("general_options.min_characters_for_reason"))) {
                        sender.sendMessage(getFixedMessage("messages_translation.reason_too_short"));
                        return false;
                    }
                    if ((reason.length() - 1) > Short.parseShort(Main.getInstance().getConfig().getString("general_options.max_characters_for_reason"))) {
                        sender.sendMessage(getFixedMessage("messages_translation.reason_too_long"));
                        return false;
                    }

                    playerSender = (Player) sender;
                    if (hasCooldown(playerSender)) {
                        return false;
                    }
                    // Drops the trailing space and removes every '&'. This is needed because the
                    // reason is inserted before '&' colour codes are translated, so player text
                    // cannot produce colours.
                    sendReport(reason.toString().substring(0, reason.length() - 1).replaceAll("&", ""));
                    return true;
                }
            }
        }

        // Reached for any other command name and for zero arguments.
        sender.sendMessage(getFixedMessage("messages_translation.unknown_arg"));
        return false;
    }

    /**
     * Checks run in order: console, reporter permission, online target, target bypass,
     * self-report. The first failure sends its message and returns false.
     */
    public boolean basicChecks(CommandSender sender, String[] args) {

        if (sender instanceof ConsoleCommandSender) {
            sender.sendMessage("AlphaReport+: Command in-game only.");
            return false;
        }

        if (!sender.hasPermission("alphareports.report")) {
            sender.sendMessage(getFixedMessage("messages_translation.permission_denied"));
            return false;
        }

        // Matches only the exact name of an online player and gives null otherwise.
        playerTarget = Bukkit.getServer().getPlayerExact(args[0]);
        if (playerTarget == null) {
            sender.sendMessage(getFixedMessage("messages_translation.invalid_target"));
            return false;
        }

        if (playerTarget.hasPermission("alphareports.bypass.reports.fromother")) {
            sender.sendMessage(getFixedMessage("messages_translation.target_bypass"));
            return false;
        }

        // Names are compared case-insensitively.
        if (playerTarget.getName().equalsIgnoreCase(sender.getName())) {
            sender.sendMessage(getFixedMessage("messages_translation.yourself_report"));
            return false;
        }

        return true;
    }

    /**
     * Sends alerts to each online player holding the alerts permission. Boolean.parseBoolean gives
     * false for a missing or non-"true" value, so an absent flag turns that alert off, while the
     * chat alert is always sent.
     */
    public void sendReport(String reason) {
        FileConfiguration config = Main.getInstance().getConfig();
        for (Player staff : Bukkit.getOnlinePlayers()) {
            if (staff.hasPermission("alphareports.receive.alerts")) {

                if (Boolean.parseBoolean(config.getString("general_options.enable_sound_on_received_report"))) {
                    // Sound.valueOf needs an exact Sound constant name and throws
                    // IllegalArgumentException otherwise. Volume is 0.3 and pitch is 1.7.
                    staff.playSound(staff.getLocation(), Sound.valueOf(config.getString("general_options.sound_name")), 0.3f, 1.7f);
                }

                if (Boolean.parseBoolean(config.getString("general_options.enable_title_on_received_report"))) {
                    // Fade-in, stay and fade-out are read as strings and parsed to shorts, then
                    // used as tick counts.
                    staff.sendTitle(getFixedMessage("general_options.title_mainTitle", reason), getFixedMessage("general_options.title_subtitle", reason), Short.parseShort(config.getString("general_options.title_fadeIn")), Short.parseShort(config.getString("general_options.title_stay")), Short.parseShort(config.getString("general_options.title_fadeOut")));
                }

                if (Boolean.parseBoolean(config.getString("general_options.enable_actionbar_on_received_report"))) {
                    staff.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(getFixedMessage("general_options.actionbar_message", reason)));
                }

                staff.sendMessage(getFixedMessage("messages_translation.report_alert_noGui", reason));

            }
        }
        // The reporter is confirmed after the loop, even when no staff member received the alert.
        playerSender.sendMessage(getFixedMessage("messages_translation.report_sent"));
    }


    /**
     * The key must exist in the config, since its value is used without a null check. Colour codes
     * are translated only after the placeholders are filled.
     */
    public String getFixedMessage(String configKey) {
        String messageFromConfig = Main.getInstance().getConfig().getString(configKey);

        if (messageFromConfig.contains("%sender%")) {
            messageFromConfig = messageFromConfig.replaceAll("%sender%", playerSender.getName());
        }
        if (messageFromConfig.contains("%target%")) {
            messageFromConfig = messageFromConfig.replaceAll("%target%", playerTarget.getName());
        }

        //Apply color codes
        return ChatColor.translateAlternateColorCodes('&', messageFromConfig);
    }


    /**
     * Same as the one-argument form, plus %reason%.
     */
    public String getFixedMessage(String configKey, String reason) {
        String messageFromConfig = Main.getInstance().getConfig().getString(configKey);

        if (messageFromConfig.contains("%sender%")) {
            messageFromConfig = messageFromConfig.replaceAll("%sender%", playerSender.getName());
        }
        if (messageFromConfig.contains("%target%")) {
            messageFromConfig = messageFromConfig.replaceAll("%target%", playerTarget.getName());
        }

        if (messageFromConfig.contains("%reason%")) {
            // Literal replacement: the reason is player text and may contain '$' or '\'
            messageFromConfig = messageFromConfig.replace("%reason%", reason);
        }

        return ChatColor.translateAlternateColorCodes('&', messageFromConfig);
    }

    /**
     * Returns true only when the player is blocked. When the player is not blocked and cooldowns
     * apply, it starts a new cooldown as a side effect, so callers invoke it just before the
     * report goes through.
     */
    private boolean hasCooldown(Player playerSender) {
        // An absent enable_cooldown value parses as false, which disables cooldowns.
        if (playerSender.hasPermission("alphareports.bypass.cooldown") || !Boolean.parseBoolean(Main.getInstance().getConfig().getString("general_options.enable_cooldown"))) {
            // Player doesn't have cooldown, return false
            return false;
        } else {
            // Check if the player is on cooldown
            int timeLeft = cooldownManager.getCooldown(playerSender.getUniqueId());

            // A positive value means an earlier cooldown is still running.
            if (timeLeft > 0) {
                // Player is still on cooldown, send message and return
                playerSender.sendMessage(getFixedCooldownMessage("messages_translation.cooldown_alert", timeLeft));
                return true;
            } else {
                // Start the cooldown for the player
                cooldownManager.setCooldown(playerSender.getUniqueId(), CooldownManager.DEFAULT_COOLDOWN);
                // Stores DEFAULT_COOLDOWN for the UUID first, then hands the player to
                // startCooldown.
                cooldownManager.startCooldown(playerSender);
            }
        }
        return false;
    }

    /**
     * With timeLeft 12, %cooldown% becomes "12 seconds".
     */
    public String getFixedCooldownMessage(String configKey, int timeLeft) {
        String messageFromConfig = Main.getInstance().getConfig().getString(configKey);
        if (messageFromConfig.contains("%cooldown%")) {
            messageFromConfig = messageFromConfig.replaceAll("%cooldown%", timeLeft+" seconds");
        }
        return ChatColor.translateAlternateColorCodes('&', messageFromConfig);
    }
}
