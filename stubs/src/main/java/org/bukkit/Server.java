// Stand-in for the Bukkit server, not the real thing: it loads plug-ins and turns typed lines into events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Started from a folder that holds plugins/*.jar, it loads each plug-in, then reads typed lines, one action
 * each: join NAME [WORLD], op NAME, chat NAME TEXT (TEXT starting with / runs a command), place NAME MATERIAL
 * X Y Z, break NAME MATERIAL X Y Z, die NAME X Y Z, enter NAME X Y Z, exit NAME X Y Z, quit NAME, stop; a line
 * starting with / runs a command of the console's.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;
    private final PrintStream out;
    private int lastEntityId;
    /**
     * The server's own console: it has every permission, and messages to it are printed as they are.
     */
    private final CommandSender console = new CommandSender() {
        public boolean hasPermission(final String permission) {
            return true;
        }

        public void sendMessage(final String message) {
            out.println(message);
        }
    };

    /**
     * @param folder the working folder, whose plugins/ holds the plug-ins and their data folders
     * @param out where messages to players and answers to unreadable lines go
     */
    public Server(final File folder, final PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(final String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
        final Server server = new Server(new File("."), System.out);
        final File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (final File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        while (line != null && server.run(line)) {
            line = in.readLine();
        }
        server.stop();
    }

    /**
     * Loads the plug-in whose plugin.yml the loader holds: declares its commands and permissions, creates its
     * main class with the data folder plugins/NAME/ and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(final ClassLoader loader) throws Exception {
        final Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        final Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description
                .getOrDefault("commands", Collections.emptyMap());
        for (final Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            final PluginCommand command = new PluginCommand(entry.getKey(), (String) entry.getValue().getOrDefault("usage", ""));
            commands.put(entry.getKey().toLowerCase(), command);
            final Object aliases = entry.getValue().getOrDefault("aliases", Collections.emptyList());
            for (final Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        }
        final Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description
                .getOrDefault("permissions", Collections.emptyMap());
        for (final Map.Entry<String, Map<String, Object>> entry : permissions.entrySet()) {
            permissionDefaults.put(entry.getKey(), String.valueOf(entry.getValue().getOrDefault("default", "op")));
        }
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(new File(folder, "plugins"), (String) description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Carries out one typed line; a line it can't read gets a one-line answer.
     *
     * @return false when the line is stop
     */
    public boolean run(final String line) {
        final String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "join":
                final World world = new World(words.length > 2 ? words[2] : "world");
                final Player joined = new Player(words[1], ++lastEntityId, new Location(world, 0, 64, 0), out, permissionDefaults);
                players.put(words[1], joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                break;
            case "op":
                player(words[1]).setOp(true);
                break;
            case "chat":
                final String text = line.trim().split("\\s+", 3)[2];
                if (text.startsWith("/")) {
                    command(player(words[1]), text.substring(1).split("\\s+"));
                } else {
                    pluginManager.callEvent(new PlayerChatEvent(player(words[1]), text));
                }
                break;
            case "place":
                pluginManager.callEvent(new BlockPlaceEvent(block(words), player(words[1])));
                break;
            case "break":
                pluginManager.callEvent(new BlockBreakEvent(block(words), player(words[1])));
                break;
            case "die":
                pluginManager.callEvent(new EntityDeathEvent(entity(words)));
                break;
            case "enter":
                pluginManager.callEvent(new VehicleEnterEvent(entity(words)));
                break;
            case "exit":
                pluginManager.callEvent(new VehicleExitEvent(entity(words)));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                players.remove(words[1]);
                break;
            case "stop":
                return false;
            default:
                if (!words[0].startsWith("/")) {
                    throw new IllegalArgumentException("unknown word " + words[0]);
                }
                command(console, line.trim().substring(1).split("\\s+"));
            }
        } catch (final ArrayIndexOutOfBoundsException e) {
            out.println("Can't read '" + line + "': a word or number is missing");
        } catch (final IllegalArgumentException e) {
            out.println("Can't read '" + line + "': " + e.getMessage());
        }
        return true;
    }

    /**
     * Disables every plug-in.
     */
    public void stop() {
        for (final JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(final String name) {
        return commands.get(name.toLowerCase());
    }

    private Player player(final String name) {
        final Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static Location location(final World world, final String[] words, final int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    /**
     * The block of words "NAME MATERIAL X Y Z", in NAME's world.
     */
    private Block block(final String[] words) {
        return new Block(Material.valueOf(words[2].toUpperCase()), location(player(words[1]).getWorld(), words, 3));
    }

    /**
     * Puts NAME of words "NAME X Y Z" at X Y Z; a NAME that is not online stands for a mob there.
     */
    private LivingEntity entity(final String[] words) {
        final Player player = players.get(words[1]);
        if (player == null) {
            return new LivingEntity(++lastEntityId, location(new World("world"), words, 2));
        }
        player.teleport(location(player.getWorld(), words, 2));
        return player;
    }

    /**
     * Runs words "LABEL ARGS..." as a command of the sender's; when its executor returns false, the command's
     * usage follows, with <command> replaced by the label.
     */
    private void command(final CommandSender sender, final String[] words) {
        final PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            throw new IllegalArgumentException("unknown command /" + words[0]);
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            for (final String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
                sender.sendMessage(usage);
            }
        }
    }
}
