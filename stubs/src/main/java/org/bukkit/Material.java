// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit;

/**
 * A handful of block types with their numeric ids.
 */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), GRAVEL(13), LOG(17), GLASS(20), TORCH(50), CHEST(54);

    private final int id;

    Material(final int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
