/*
 * Appends a line to LogDeath.txt in the plugin's data folder whenever a player dies, if the
 * LogDeath switch is on. The handler refreshes the time fields through readClock and reads the
 * switch. It then takes the block coordinates of the dying entity and writes the player's name,
 * those coordinates, the world and the time. Deaths of other entities pass the checks but write
 * nothing.
 */
package com.syredor.at.ua.Flashback.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityListener implements Listener {
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    public static FlashbackLogger plugin;

    public EntityListener(final FlashbackLogger instance) {
        plugin = instance;
    }

    Calendar Current = Calendar.getInstance();
    int MO;
    int D;
    int H;
    int M;
    int S;

    /**
     * Reads the clock when an event comes, so each line carries the month (1-12), day, hour, minute
     * and second of its own event.
     */
    private void readClock() {
        Current = Calendar.getInstance();
        // Calendar counts months from 0, so December (11) is stored as 12.
        MO = Current.get(Calendar.MONTH) + 1;
        D = Current.get(Calendar.DAY_OF_MONTH);
        H = Current.get(Calendar.HOUR_OF_DAY);
        M = Current.get(Calendar.MINUTE);
        S = Current.get(Calendar.SECOND);
    }

    /**
     * MONITOR handlers run after every other priority, so the line is written after other plugins
     * have handled the death.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDeath(final EntityDeathEvent event) {
        readClock();
        if (plugin.getConfig().getBoolean("LogDeath", true)) {
            // getBlockX floors the position, so an entity at x -0.3 is logged at -1 and one at 4.9
            // at 4.
            final int locX = event.getEntity().getLocation().getBlockX();
            final int locY = event.getEntity().getLocation().getBlockY();
            final int locZ = event.getEntity().getLocation().getBlockZ();
            try {
                // Only open the log file for player deaths, so the writer is always closed
                if (event.getEntity() instanceof Player) {
                    final String path = plugin.getDataFolder().getPath() + File.separator + "LogDeath" + ".txt";
                    // Opened in append mode; FileWriter creates the file if it is missing.
                    final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                    final Player player = (Player) event.getEntity();
                    bw.newLine();
                    bw.write(player.getName() + " died At: X: " + locX + " Y: " + locY + " Z: " + locZ + " WORLD: " + player.getWorld().getName()
                            + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: " + M + " SEC: " + S);
                    bw.flush();
                    bw.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
