/*
 * Appends one line per player join, quit or chat message to LogJoin.txt, LogQuit.txt or
 * LogChat.txt in the plugin's data folder, each gated by its own config switch. Every handler
 * first refreshes the shared time fields through readClock. It then checks the switch, opens the
 * file in append mode, writes one line and closes it. Join and quit lines take their wording from
 * the plugin's JOIN and QUIT strings and include the player's entity id; chat lines carry the
 * message text.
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
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Static and shared by all instances; each construction replaces it.
     */
    public static FlashbackLogger plugin;

    public PlayerListener(final FlashbackLogger instance) {
        plugin = instance;
    }

    /**
     * Replaced on every readClock call; MO through S keep the values last read from it.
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
        // Calendar counts months from 0, so January (0) is stored as 1.
        MO = Current.get(Calendar.MONTH) + 1;
        D = Current.get(Calendar.DAY_OF_MONTH);
        H = Current.get(Calendar.HOUR_OF_DAY);
        M = Current.get(Calendar.MINUTE);
        S = Current.get(Calendar.SECOND);
    }

    /**
     * MONITOR handlers run after every other priority.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(final PlayerJoinEvent event) {
        readClock();
        final Player player = event.getPlayer();
        // A missing key reads as true, so join logging stays on unless the config sets it false.
        if (plugin.getConfig().getBoolean("LogJoin", true)) {
            try {
                final String path = plugin.getDataFolder().getPath() + File.separator + "LogJoin.txt";
                // The true flag appends, and FileWriter creates the file if it is absent. Writing
                // newLine first puts each entry on its own line and leaves the file opening with a
                // blank one.
                final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                bw.newLine();
                // Uses the short labels D, H, M and S, where the quit and chat lines spell out
                // DAY, HOUR, MIN and SEC. For example, a join at 14:05:09 on the 3rd ends with D:
                // 3 H: 14 M: 5 S: 9.
                bw.write(player.getName() + " " + plugin.JOIN + " EntityId: " + player.getEntityId() + " World: " + player.getWorld().getName()
                        + " MONTH: " + MO + " D: " + D + " H: " + H + " M: " + M + " S: " + S);
                bw.flush();
                bw.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(final PlayerQuitEvent event) {
        readClock();
        final Player player = event.getPlayer();
        if (plugin.getConfig().getBoolean("LogQuit", true)) {
            try {
                final String path = plugin.getDataFolder().getPath() + File.separator + "LogQuit.txt";
                final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                bw.newLine();
                bw.write(player.getName() + " " + plugin.QUIT + " EntityId: " + player.getEntityId() + " WORLD: "
                        + player.getWorld().getName() + " MONTH: " + MO + " DAY: " + D + " HOUR: " + H + " MIN: " + M + " SEC: " + S);
                bw.flush();
                bw.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Cancelled events still reach a MONITOR handler, so a chat message blocked by another plugin
     * is logged as well.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerChat(final PlayerChatEvent event) {
        readClock();
        final Player player = event.getPlayer();
        if (plugin.getConfig().getBoolean("LogChat", true)) {
            try {
                final String path = plugin.getDataFolder().getPath() + File.separator + "LogChat.txt";
                final BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
                bw.newLine();
                // The message is written as it stands after every lower-priority handler has run,
                // including any changes those handlers made.
                bw.write(player.getName() + " SAID: " + event.getMessage() + " WORLD: " + player.getWorld().getName() + " MONTH: " + MO
                        + " DAY: " + D + " HOUR: " + H + " MIN: " + M + " SEC: " + S);
                bw.flush();
                bw.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
