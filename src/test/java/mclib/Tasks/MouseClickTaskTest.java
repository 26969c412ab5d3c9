/*
 * Checks that MouseClickTask groups a player's clicks. Repeated clicks of one button close
 * together become one PlayerMouseClickEvent with the count, and physical interactions do not
 * count. The per-player click record starts with no task pending for either button and is dropped
 * when the player quits.
 */
package mclib.Tasks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mclib.Events.Player.PlayerMouseClickEvent;
import mclib.Events.Player.PlayerMouseClickEvent.ClickType;
import mclib.Handler.BaseUtil;
import mclib.TestServer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class MouseClickTaskTest {

    @Test
    void clicksCloseTogetherGiveOneEventWithTheirCount() throws Exception {
        List<PlayerMouseClickEvent> clicks = new ArrayList<>();
        TestServer.listen(new Listener() {
            @EventHandler
            void on(PlayerMouseClickEvent e) {
                clicks.add(e);
            }
        });
        Player player = TestServer.server.join("Clicker", new Location(TestServer.world, 0, 64, 0));
        // The lower-case name finds the record of the player who joined as Clicker.
        PlayerClickObject clickObject = MouseClickTask.getPlayerClickObject("clicker");
        // No task is pending for either button before the first click (-1; a task id is never 0 or less).
        for (String field : new String[]{"leftClickTaskID", "rightClickTaskID"}) {
            // The task ids are private, so they are read by reflection.
            java.lang.reflect.Field id = PlayerClickObject.class.getDeclaredField(field);
            id.setAccessible(true);
            assertEquals(-1, id.getInt(clickObject));
        }
        // Two ticks apart, the left clicks land at ticks 0, 4 and 8 and the right click at 6. The
        // right click is reported first with count 1, then the three left clicks as one event with
        // count 3, so neither the PHYSICAL step nor the right click splits the left group.
        for (Action action : new Action[]{Action.LEFT_CLICK_AIR, Action.PHYSICAL, Action.LEFT_CLICK_BLOCK, Action.RIGHT_CLICK_AIR, Action.LEFT_CLICK_AIR}) {
            BaseUtil.callEvent(new PlayerInteractEvent(player, action, null, null, null));
            TestServer.tick(2);
        }
        // The extra ticks let the last open group finish before counting.
        TestServer.tick(5);
        assertEquals(2, clicks.size());
        assertEquals(ClickType.RightClick, clicks.get(0).getClickType());
        assertEquals(1, clicks.get(0).getClickCount());
        assertEquals(ClickType.LeftClick, clicks.get(1).getClickType());
        assertEquals(3, clicks.get(1).getClickCount());

        TestServer.server.quit(player);
        // Quitting removes the record, so the lookup gives null.
        assertNull(MouseClickTask.getPlayerClickObject("clicker"));
    }
}
