// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods receive events.
 */
public interface Listener {
}
