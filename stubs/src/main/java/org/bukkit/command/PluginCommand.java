// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.command;

/**
 * A command declared in a plugin.yml, with its usage text and the executor the plugin sets.
 */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(final String name, final String usage) {
        super(name);
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }
}
