// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event;

/**
 * The order handlers run in, lowest first; MONITOR runs last.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
