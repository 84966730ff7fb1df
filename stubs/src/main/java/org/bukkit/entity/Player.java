// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * An online player. Messages to it are printed as "[NAME] text".
 */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final Map<String, String> permissionDefaults;
    private boolean op;

    /**
     * @param permissionDefaults each declared permission's default: true, false, op or not op
     */
    public Player(final String name, final int entityId, final Location location, final PrintStream out,
            final Map<String, String> permissionDefaults) {
        super(entityId, location);
        this.name = name;
        this.out = out;
        this.permissionDefaults = permissionDefaults;
    }

    public String getName() {
        return name;
    }

    public void setOp(final boolean op) {
        this.op = op;
    }

    /**
     * Answers from the permission's default; an undeclared permission is for ops.
     */
    public boolean hasPermission(final String permission) {
        final String value = permissionDefaults.getOrDefault(permission, "op");
        return value.equals("true") || value.equals("op") && op || value.equals("not op") && !op;
    }

    public void sendMessage(final String message) {
        out.println("[" + name + "] " + message);
    }
}
