// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit;

/**
 * A chat colour; as text it is the colour code the client reads.
 */
public enum ChatColor {
    AQUA('b'), YELLOW('e');

    private final char code;

    ChatColor(final char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
