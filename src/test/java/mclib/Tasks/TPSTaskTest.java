/*
 * Runs the scheduler in real time for 10.5 seconds. BaseUtil.getTPS must read -1 before any
 * measurement, then a value from 15 to 20 rounded to one decimal, and the first TPSChangedEvent
 * must report 20 before and -1 after.
 */
package mclib.Tasks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mclib.Events.TPSChangedEvent;
import mclib.Handler.BaseUtil;
import mclib.TestServer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class TPSTaskTest {

    @Test
    void tpsIsMeasuredOverTenSecondsAndChangesAreFired() throws Exception {
        List<TPSChangedEvent> changes = new ArrayList<>();
        TestServer.listen(new Listener() {
            @EventHandler
            void on(TPSChangedEvent e) {
                changes.add(e);
            }
        });
        assertEquals(-1, BaseUtil.getTPS());
        // Each tick sleeps 50 ms, so 10.5 s covers the ten-second measuring window with room to
        // spare.
        TestServer.run(10500);
        double tps = BaseUtil.getTPS();
        assertTrue(tps >= 15 && tps <= 20, "tps " + tps);
        // Equal to itself rounded to tenths, so it carries at most one decimal.
        assertEquals(tps, Math.round(tps * 10) / 10d);
        // The first check saw -1 against the starting 20.
        assertEquals(20, changes.get(0).getPrevTPS());
        assertEquals(-1, changes.get(0).getNowTPS());
    }
}
