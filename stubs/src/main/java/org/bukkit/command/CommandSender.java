// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.command;

/**
 * Whoever typed a command.
 */
public interface CommandSender {
    boolean hasPermission(String permission);

    void sendMessage(String message);
}
