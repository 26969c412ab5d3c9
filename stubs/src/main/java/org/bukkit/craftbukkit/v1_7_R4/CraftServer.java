// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import proxy.BungeeProxy;

/** The server: plug-ins from plugins/, 20 ticks a second, and "stop" at the console. */
public class CraftServer {
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final ItemFactory itemFactory = new ItemFactory();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    /** Every dispatched command, as "sender: line" ("sender (op): line" while the sender is op). */
    private final List<String> dispatchedCommands = new ArrayList<>();
    private BungeeProxy proxy;

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public BukkitScheduler getScheduler() { return scheduler; }
    public PluginManager getPluginManager() { return pluginManager; }
    public Messenger getMessenger() { return messenger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public ItemFactory getItemFactory() { return itemFactory; }
    public World getWorld(String name) { return worlds.get(name); }
    public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
    public List<String> getDispatchedCommands() { return dispatchedCommands; }
    public void setProxy(BungeeProxy proxy) { this.proxy = proxy; }

    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    /** Loads and enables the plug-in of every plugin.yml that the loader finds. */
    public void loadPlugins(ClassLoader loader) throws Exception {
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            PluginDescriptionFile description = new PluginDescriptionFile(url.openStream());
            System.out.println("[INFO] Loading " + description.getName() + " v" + description.getVersion());
            Plugin plugin = (Plugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File("plugins", description.getName()));
            pluginManager.addPlugin(plugin);
            System.out.println("[INFO] Enabling " + description.getName() + " v" + description.getVersion());
            // Each plug-in is enabled as soon as it is loaded, in the loader's resource order,
            // unlike Bukkit, which loads every plug-in first and orders enabling by declared
            // dependencies.
            plugin.setEnabled(true);
        }
    }

    public Player join(String name, Location location) {
        Player player = new CraftPlayer(name, location);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        player.getWorld().getEntities().remove(player);
    }

    /**
     * No command runs here: the line is only recorded and printed, and the result is always true,
     * unlike Bukkit, which runs the registered command and returns false for an unknown one.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        boolean op = sender instanceof Player && ((Player) sender).isOp();
        dispatchedCommands.add(sender.getName() + (op ? " (op)" : "") + ": " + commandLine);
        System.out.println("[INFO] " + sender.getName() + " issued server command: /" + commandLine);
        return true;
    }

    /** A plugin message on a registered outgoing channel goes to the client, and on "BungeeCord" to the proxy, if any. */
    public void sendPluginMessage(Player source, String channel, byte[] message) {
        if (proxy != null && channel.equals("BungeeCord") && messenger.isOutgoingChannelRegistered(channel)) {
            proxy.receive(source, channel, message);
        }
    }

    public void stop() {
        List<Plugin> plugins = new ArrayList<>(List.of(pluginManager.getPlugins()));
        Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            System.out.println("[INFO] Disabling " + plugin.getName());
            plugin.setEnabled(false);
        }
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        server.createWorld("world");
        List<URL> jars = new ArrayList<>();
        File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : files == null ? new File[0] : files) {
            jars.add(jar.toURI().toURL());
        }
        server.loadPlugins(new URLClassLoader(jars.toArray(new URL[0]), CraftServer.class.getClassLoader()));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("[INFO] Done; type \"stop\" to end");
        while (true) {
            long start = System.currentTimeMillis();
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("stop")) {
                    server.stop();
                    System.exit(0);
                }
                server.dispatchCommand(server.getConsoleSender(), line);
            }
            server.getScheduler().tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }
}
