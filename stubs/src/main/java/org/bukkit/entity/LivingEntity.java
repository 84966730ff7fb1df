// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * An entity that lives and can die: a mob, or a player.
 */
public class LivingEntity extends Entity {
    public LivingEntity(final int entityId, final Location location) {
        super(entityId, location);
    }
}
