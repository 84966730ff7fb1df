// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
