// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleEnterEvent {
    private final Entity entered;

    public VehicleEnterEvent(final Entity entered) {
        this.entered = entered;
    }

    public Entity getEntered() {
        return entered;
    }
}
