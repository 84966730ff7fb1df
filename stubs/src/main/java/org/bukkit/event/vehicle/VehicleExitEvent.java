// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.LivingEntity;

public class VehicleExitEvent {
    private final LivingEntity exited;

    public VehicleExitEvent(final LivingEntity exited) {
        this.exited = exited;
    }

    public LivingEntity getExited() {
        return exited;
    }
}
