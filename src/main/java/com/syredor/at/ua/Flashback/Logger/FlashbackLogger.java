/*
 * Main plugin class. On enable it registers four listeners and the /FBL executor, writes the
 * config with one true default per log type, and makes sure each of the eight log files exists.
 * The listeners read their switches from this config and append to files of these same names, so a
 * name changed here must also change in the matching listener. JOIN and QUIT hold the wording
 * PlayerListener puts into join and quit lines. The file-creating methods differ only in the file
 * name.
 */
package com.syredor.at.ua.Flashback.Logger;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class FlashbackLogger extends JavaPlugin {
    Logger log = Logger.getLogger("Minecraft");
    private CommandHelp commandHelp;

    @Override
    public void onDisable() {
        log.info("[FlashbackLogger] has been Disabled");
    }

    @Override
    public void onEnable() {
        log.info("[FlashbackLogger] has been Enabled");

        final PluginManager pm = getServer().getPluginManager();

        // Each listener receives this plugin and stores it in its own static field, through which
        // its handlers read the config and the data folder.
        pm.registerEvents(new PlayerListener(this), this);
        pm.registerEvents(new BlockListener(this), this);
        pm.registerEvents(new EntityListener(this), this);
        pm.registerEvents(new VehicleListener(this), this);

        commandHelp = new CommandHelp(this);
        getCommand("FBL").setExecutor(commandHelp);

        // Runs before the file checks, so saving the config writes into the data folder where the
        // log files below are created.
        createConfig();
        LogJOIN();
        LogQUIT();
        LogCHAT();
        LogPLACEBLOCK();
        LogBREAKBLOCK();
        LogDEATH();
        LogVEHICLEENTER();
        LogVEHICLEEXIT();
    }

    /**
     * addDefault registers each switch as true, and copyDefaults(true) copies any key the file
     * lacks into the live config. saveConfig then writes it out, and reloadConfig reads it back.
     * Keys already set in the file keep their values, so a switch set to false survives restarts.
     */
    private void createConfig() {
        final FileConfiguration config = getConfig();
        // The header text is written at the top of the saved config file.
        config.options().header("#.:Config file for FlashbackLogger:. #");
        config.addDefault("LogJoin", Boolean.TRUE);
        config.addDefault("LogQuit", Boolean.TRUE);
        config.addDefault("LogPlaceBlock", Boolean.TRUE);
        config.addDefault("LogBreakBlock", Boolean.TRUE);
        config.addDefault("LogDeath", Boolean.TRUE);
        config.addDefault("LogVehicleEnter", Boolean.TRUE);
        config.addDefault("LogVehicleExit", Boolean.TRUE);
        config.addDefault("LogChat", Boolean.TRUE);
        config.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }

    /**
     * Read by PlayerListener through its plugin reference when it writes join and quit lines.
     */
    String JOIN = "joined the game.";
    String QUIT = "left the game.";

    private void LogJOIN() {
        try {

            // The path is relative to the data folder, so the file sits beside config.yml.
            final File logFile = new File(getDataFolder().getPath(), "LogJoin.txt");
            // An existing file is left as it is, so earlier entries are kept across restarts.
            if (!logFile.exists()) {
                log.info("LogJoin.txt was created!");
                // An IOException from createNewFile lands in the catch below, which reports the
                // failure; the handlers can still create the file later when they open it for
                // appending.
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            // Printed to standard output, not to the plugin logger.
            System.out.println("Could not create LOGJoin.txt file");
        }
    }

    private void LogQUIT() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogQuit.txt");
            if (!logFile.exists()) {
                log.info("LogQuit.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogQuit.txt file");
        }
    }

    private void LogPLACEBLOCK() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogPlaceBlock.txt");
            if (!logFile.exists()) {
                log.info("LogPlaceBlock.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogPlaceBlock.txt file");
        }
    }

    private void LogBREAKBLOCK() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogBreakBlock.txt");
            if (!logFile.exists()) {
                log.info("LogBreakBlock.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogBreakBlock.txt file");
        }
    }

    private void LogDEATH() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogDeath.txt");
            if (!logFile.exists()) {
                log.info("LogDeath.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogDeath.txt file");
        }
    }

    private void LogVEHICLEENTER() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogVehicleEnter.txt");
            if (!logFile.exists()) {
                log.info("LogVehicleEnter.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogVehicleEnter.txt file");
        }
    }

    private void LogVEHICLEEXIT() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogVehicleExit.txt");
            if (!logFile.exists()) {
                log.info("LogVehicleExit.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogVehicleExit.txt file");
        }
    }

    private void LogCHAT() {
        try {
            final File logFile = new File(getDataFolder().getPath(), "LogChat.txt");
            if (!logFile.exists()) {
                log.info("LogChat.txt was created!");
                logFile.createNewFile();
            }
        } catch (final IOException e) {
            System.out.println("Could not create LogChat.txt file");
        }
    }
}
