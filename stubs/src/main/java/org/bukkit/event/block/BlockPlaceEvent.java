// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
    public BlockPlaceEvent(final Block block, final Player player) {
        super(block, player);
    }
}
