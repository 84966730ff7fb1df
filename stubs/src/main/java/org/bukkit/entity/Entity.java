// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final int entityId;
    private Location location;

    public Entity(final int entityId, final Location location) {
        this.entityId = entityId;
        this.location = location;
    }

    public int getEntityId() {
        return entityId;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(final Location to) {
        location = to;
    }
}
