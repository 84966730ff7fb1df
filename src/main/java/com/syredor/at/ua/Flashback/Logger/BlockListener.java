/*
 * Appends one line to a text file in the plugin's data folder each time a player places or breaks
 * a block, if the matching config switch is on. Each handler first refreshes the shared time
 * fields through readClock. It then reads the switch, opens the file in append mode, writes the
 * player, block type and id, coordinates, world and time, and closes the file. The plugin
 * reference is static and is set by the constructor, which FlashbackLogger calls when it registers
 * the listener.
 */
package com.syredor.at.ua.Flashback.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Static, so every instance shares it; each constructor call replaces it with the latest
     * plugin passed in.
     */
    public static FlashbackLogger plugin;

    public BlockListener(final FlashbackLogger instance) {
        plugin = instance;
    }

    /**
     * Replaced on every readClock call; the five int fields below keep the values last read from
     * it.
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
        // Calendar counts months from 0, so March (2) is stored as 3.
        MO = Current.get(Calendar.MONTH) + 1;
        D = Current.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field, so 3 PM gives 15.
        H = Current.get(Calendar.HOUR_OF_DAY);
        M = Current.get(Calendar.MINUTE);
        S = Current.get(Calendar.SECOND);
    }

    /**
     * MONITOR handlers run after every other priority, and cancelled events still reach this one,
     * so a placement another plugin cancels is logged as well.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlace(final BlockPlaceEvent event) {
        readClock();
        Player player = event.getPlayer();
        Block block = event.getBlock();

        // A missing key reads as true, so logging stays on unless the config sets it false.
        if (plugin.getConfig().getBoolean("LogPlaceBlock", true)) {
            final int locX = block.getLocation().getBlockX();
            final int locY = block.getLocation().getBlockY();
            final int locZ = block.getLocation().getBlockZ();

            try {
                final String path = plugin.getDataFolder().getPath() + File.separator + "LogPlaceBlock" + ".txt";
                // The true flag appends, and FileWriter creates the file if it is missing. newLine
                // comes first, so each entry starts on its own line and the file opens with an
                // empty one.
                final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                bw.newLine();
                // Writes the material name followed by its numeric id in brackets, for example
                // STONE(1).
                bw.write(player.getName() + " placed " + block.getType() + "(" + block.getTypeId() + ")" + " At: X: " + locX + " Y: " + locY
                        + " Z: " + locZ + " WORLD: " + player.getWorld().getName() + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: "
                        + M + " SEC: " + S);
                bw.flush();
                bw.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

    }



    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockBreak(final BlockBreakEvent event) {
        readClock();
        Player player = event.getPlayer();
        Block block = event.getBlock();

        // This is a separate switch, so breaking can be logged while placing is not.
        if (plugin.getConfig().getBoolean("LogBreakBlock", true)) {
            final int locX = block.getLocation().getBlockX();
            final int locY = block.getLocation().getBlockY();
            final int locZ = block.getLocation().getBlockZ();

            try {
                final String path = plugin.getDataFolder().getPath() + File.separator + "LogBreakBlock" + ".txt";
                final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                bw.newLine();
                bw.write(player.getName() + " breaked " + block.getType() + "(" + block.getTypeId() + ")" + " At: X: " + locX + " Y: " + locY
                        + " Z: " + locZ + " WORLD: " + player.getWorld().getName() + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: "
                        + M + " SEC: " + S);
                bw.flush();
                bw.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
