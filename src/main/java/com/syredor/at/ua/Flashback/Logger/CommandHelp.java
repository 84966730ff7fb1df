/*
 * Handles the /FBL command: Help shows the reload syntax, Reload rereads the plugin config, and no
 * argument points the sender to Help.
 */
package com.syredor.at.ua.Flashback.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHelp implements CommandExecutor {

    private FlashbackLogger plugin;

    public CommandHelp(FlashbackLogger plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The Help permission gates every subcommand; without it the sender gets only the usage
        // line.
        if (cmd.getName().equalsIgnoreCase("FBL") && sender.hasPermission("Flashback.Logger.Help")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("Help")) {
                    sender.sendMessage(ChatColor.AQUA + "/FBL Reload " + ChatColor.YELLOW + "- Relaod the configFile.");
                } else if (args[0].equalsIgnoreCase("Reload") && sender.hasPermission("Flashback.Logger.Reload")) {
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.YELLOW + "Do" + ChatColor.AQUA + "ne!");
                }
            } else if (args.length == 0) {
                sender.sendMessage(ChatColor.YELLOW + "Usage: " + ChatColor.AQUA + "/FBL Help");
            }
        } else
            sender.sendMessage(ChatColor.YELLOW + "Usage: " + ChatColor.AQUA + "/FBL Help");
        return false;
    }
}
