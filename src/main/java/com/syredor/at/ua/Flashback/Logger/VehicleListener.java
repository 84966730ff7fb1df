/*
 * Appends a line to LogVehicleEnter.txt or LogVehicleExit.txt in the plugin's data folder when a
 * player gets into or out of a vehicle, each gated by its own config switch. The handlers refresh
 * the shared time fields through readClock and check the switch. They then take the block
 * coordinates of the entity that entered or left and write a line only when that entity is a
 * player. Vehicles used by other entities pass the checks but write nothing.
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
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class VehicleListener implements Listener {

    Logger log = Logger.getLogger("Minecraft");
    /**
     * Static and shared by all instances; the constructor replaces it with the plugin that
     * FlashbackLogger passes in.
     */
    public static FlashbackLogger plugin;

    public VehicleListener(final FlashbackLogger instance) {
        plugin = instance;
    }

    /**
     * Replaced on every readClock call; the five int fields keep the values last read from it.
     */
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
        MO = Current.get(Calendar.MONTH) + 1;
        D = Current.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field, so 9 PM gives 21.
        H = Current.get(Calendar.HOUR_OF_DAY);
        M = Current.get(Calendar.MINUTE);
        S = Current.get(Calendar.SECOND);
    }

    /**
     * MONITOR handlers run after every other priority, and cancelled events still reach them, so
     * an entry another plugin blocks is logged as well.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onVehicleEnter(final VehicleEnterEvent event) {
        readClock();
        if (plugin.getConfig().getBoolean("LogVehicleEnter", true)) {
            // These are the coordinates of the entering entity, floored to whole blocks, so x 10.7
            // becomes 10 and x -0.3 becomes -1.
            final int locX = event.getEntered().getLocation().getBlockX();
            final int locY = event.getEntered().getLocation().getBlockY();
            final int locZ = event.getEntered().getLocation().getBlockZ();
            try {
                // Coordinates are read for any entity before this check, but only a player leads
                // to a write.
                if (event.getEntered() instanceof Player) {
                    final Player player = (Player) event.getEntered();
                    final String path = plugin.getDataFolder().getPath() + File.separator + "LogVehicleEnter" + ".txt";
                    // Opened in append mode; FileWriter creates the file if it is missing.
                    final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                    bw.newLine();
                    bw.write(player.getName() + " entered a vehicle" + " At: X: " + locX + " Y: " + locY + " Z: " + locZ + " WORLD: "
                            + player.getWorld().getName() + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: " + M + " SEC: " + S);
                    bw.flush();
                    bw.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onVehicleExit(final VehicleExitEvent event) {
        readClock();
        // This switch is separate from the enter switch, so exits can be logged while entries are
        // not.
        if (plugin.getConfig().getBoolean("LogVehicleExit", true)) {
            final int locX = event.getExited().getLocation().getBlockX();
            final int locY = event.getExited().getLocation().getBlockY();
            final int locZ = event.getExited().getLocation().getBlockZ();
            try {
                if (event.getExited() instanceof Player) {
                    final Player player = (Player) event.getExited();
                    final String path = plugin.getDataFolder().getPath() + File.separator + "LogVehicleExit" + ".txt";
                    final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                    bw.newLine();
                    bw.write(player.getName() + " exited a vehicle" + " At: X: " + locX + " Y: " + locY + " Z: " + locZ + " WORLD: "
                            + player.getWorld().getName() + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: " + M + " SEC: " + S);
                    bw.flush();
                    bw.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
