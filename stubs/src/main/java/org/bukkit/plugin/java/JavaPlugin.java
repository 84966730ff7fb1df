// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class. The server calls init, then onEnable; onDisable when it stops.
 */
public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(final Server host, final File folder) {
        server = host;
        dataFolder = folder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(final String name) {
        return server.getPluginCommand(name);
    }

    /**
     * Reads config.yml from the data folder on first use.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = FileConfiguration.load(new File(dataFolder, "config.yml"));
        } catch (final IOException e) {
            Logger.getLogger("Minecraft").severe("Could not read config.yml: " + e);
            config = new FileConfiguration();
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (final IOException e) {
            Logger.getLogger("Minecraft").severe("Could not save config.yml: " + e);
        }
    }
}
