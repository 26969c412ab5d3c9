/*
 * Checks what enabling MCLib sets up: the BaseRegion serialization alias, listeners on the move,
 * interact and join events, and three scheduled tasks. Stopping the server must disable the plugin
 * and leave none of its tasks pending.
 */
package mclib;

import static org.junit.jupiter.api.Assertions.*;

import mclib.Handler.BungeeUtil;
import mclib.Handler.Objects.BaseRegion;
import mclib.Tasks.EventListeners;
import mclib.Tasks.MouseClickTask;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitTask;
import org.junit.jupiter.api.Test;

class MCLibTest {

    private static boolean registered(HandlerList list, Class<?> listener) {
        // True if any listener on the event's handler list is an instance of the given class.
        return list.getRegisteredListeners().stream().anyMatch(l -> listener.isInstance(l.listener()));
    }

    private static long tasks() {
        // Counts only pending tasks owned by the plugin, so tasks of other owners never count.
        return TestServer.server.getScheduler().getPendingTasks().stream().map(BukkitTask::getOwner).filter(TestServer.plugin()::equals).count();
    }

    @Test
    void enableStartsEverythingAndStopCancelsTheTasks() {
        assertTrue(TestServer.plugin().isEnabled());
        assertSame(BaseRegion.class, ConfigurationSerialization.getClassByAlias("BaseRegion"));
        assertTrue(registered(PlayerMoveEvent.getHandlerList(), EventListeners.class));
        assertTrue(registered(PlayerInteractEvent.getHandlerList(), MouseClickTask.class));
        assertTrue(registered(PlayerJoinEvent.getHandlerList(), BungeeUtil.class));
        // TPSTask, TimeTask and BungeeUtil's task
        assertEquals(3, tasks());

        // Stopping disables the plugin, and the count below shows its tasks are gone too.
        TestServer.server.stop();
        assertFalse(TestServer.plugin().isEnabled());
        assertEquals(0, tasks());
    }
}
