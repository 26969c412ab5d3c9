package mclib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.event.Listener;

/**
 * The stand-in server with MCLib loaded and enabled through its plugin.yml, as the start does it; one
 * a test class, since surefire gives each class its own JVM. The working folder is target/test-classes.
 */
public final class TestServer {
    public static final CraftServer server;
    public static final World world;
    /** What the console printed (it goes here instead of standard output). */
    public static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        // Set before the server is made, so startup output is captured too.
        System.setOut(new PrintStream(console, true));
        server = new CraftServer();
        world = server.createWorld("world");
        try {
            // Loads MCLib from the test class path, through its plugin.yml.
            server.loadPlugins(TestServer.class.getClassLoader());
        } catch (Exception e) {
            // A failure here surfaces as an error in the class initializer.
            throw new IllegalStateException(e);
        }
    }

    public static MCLib plugin() {
        return MCLib.getInstance();
    }

    public static void listen(Listener listener) {
        // The listener is registered under MCLib as its owner.
        server.getPluginManager().registerEvents(listener, plugin());
    }

    /**
     * Runs the scheduler directly; no real time passes between ticks.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    /** Ticks 20 times a second for the given milliseconds, as the running server does. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick(1);
            // 50 ms per tick gives at most 20 ticks a second; the work done in each tick adds to
            // that time, so the measured TPS can be lower.
            Thread.sleep(50);
        }
    }
}
