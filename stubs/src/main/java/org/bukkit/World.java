// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit;

public class World {
    private final String name;

    public World(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
