// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A block a player placed or broke.
 */
public class BlockEvent {
    private final Block block;
    private final Player player;

    public BlockEvent(final Block block, final Player player) {
        this.block = block;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }
}
