// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
    private final Player player;

    public PlayerEvent(final Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
