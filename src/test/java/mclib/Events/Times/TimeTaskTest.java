/*
 * Tests the wall-clock time events. One test runs the server for real time and counts the
 * SecondEvents. The other puts a stored last event of Sunday 23:59:59 into a fresh TimeTask by
 * reflection and runs it once, checking that the next second is delivered as a WeekEvent.
 * Listeners record every SecondEvent and DayEvent into the two lists.
 */
package mclib.Events.Times;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import mclib.TestServer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class TimeTaskTest {
    private final List<SecondEvent> seconds = new ArrayList<>();
    private final List<DayEvent> days = new ArrayList<>();

    /**
     * Registered in the constructor, so every instance JUnit creates adds one more listener
     * filling this instance's lists.
     */
    TimeTaskTest() {
        TestServer.listen(new Listener() {
            @EventHandler
            void onSecond(SecondEvent e) {
                seconds.add(e);
            }

            @EventHandler
            void onDay(DayEvent e) {
                days.add(e);
            }
        });
    }

    @Test
    void oneSecondEventEachWallClockSecond() throws Exception {
        // Four seconds of server time give between two and five events, far fewer than the ticks
        // run.
        TestServer.run(4000);
        // One event a second that changed, not one a tick.
        assertTrue(seconds.size() >= 2 && seconds.size() <= 5, seconds.size() + " events");
        // Each event has a different second, so no second is reported twice.
        assertEquals(seconds.size(), seconds.stream().map(SecondEvent::getSecond).distinct().count());
        assertTrue(days.isEmpty());
    }

    @Test
    void theSecondAfterSunday235959IsAWeekEvent() throws Exception {
        TimeTask task = new TimeTask();
        // 2026-12-13 is a Sunday.
        long sunday = LocalDateTime.of(2026, 12, 13, 23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        SecondEvent last = new SecondEvent(sunday);
        assertEquals(7, last.getWeekday());
        assertEquals(12, last.getMonth());
        assertEquals(13, last.getDay());
        // lastTimeEvent is private, so it is set by reflection to make run compare the current
        // time against that Sunday second.
        Field field = TimeTask.class.getDeclaredField("lastTimeEvent");
        field.setAccessible(true);
        // Waits out a current second of 59, so that now's second differs from the stored 59.
        while (LocalDateTime.now().getSecond() == 59) {
            Thread.sleep(100);
        }
        field.set(task, last);
        // Drops events from earlier in this instance so only what run produces is checked.
        seconds.clear();
        task.run();
        TestServer.tick(1);
        // The SecondEvent listener and the DayEvent listener both get the WeekEvent.
        assertTrue(seconds.stream().anyMatch(e -> e instanceof WeekEvent));
        // Exactly one DayEvent arrives, and it is the WeekEvent itself, not a separate event.
        assertEquals(1, days.size());
        assertInstanceOf(WeekEvent.class, days.get(0));
    }
}
