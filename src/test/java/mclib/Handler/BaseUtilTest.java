/*
 * Tests the helpers of BaseUtil against the test server: class lists from a jar, chance draws,
 * argument maps, text commands, tasks and events, number parsing, messages and permissions. The
 * player Steve joins at 0, 64, 0 for each instance and receives the messages and runs the
 * commands. Expected values are worked out from the inputs in each test.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;

import mclib.Libs.MultiChanceDraw;
import mclib.TestServer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class BaseUtilTest {
    private final Player p = TestServer.server.join("Steve", new Location(TestServer.world, 0, 64, 0));

    @Test
    void classesOfThePluginsJar() throws Exception {
        // Writes a jar holding a single class entry, copied from the compiled classes, at the path
        // where the plugin's jar is read.
        File jar = new File("plugins/MCLib.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("mclib/Handler/TimeUtil.class"));
            out.write(Files.readAllBytes(Path.of("../classes/mclib/Handler/TimeUtil.class")));
        }
        // The plugin overload and the path overload give the same single class, TimeUtil.
        assertEquals(Set.of(TimeUtil.class), BaseUtil.getAllClassesFromJarFile(TestServer.plugin()));
        assertEquals(Set.of(TimeUtil.class), BaseUtil.getAllClassesFromJarFile(jar.getPath()));
        jar.delete();
    }

    @Test
    void lotteryDrawsByShareAndRandStaysBelowTheBound() {
        // Chances 1, 0 and 3 sum to 4, so one should come up about 2000 × 1/4 = 500 times; 350 to
        // 650 allows for chance. A chance of 0 is never drawn.
        MultiChanceDraw one = () -> 1, never = () -> 0, three = () -> 3;
        int ones = 0;
        for (int i = 0; i < 2000; i++) {
            Object drawn = BaseUtil.lottery(List.of(one, never, three));
            assertNotSame(never, drawn);
            ones += drawn == one ? 1 : 0;
        }
        assertTrue(ones > 350 && ones < 650, "one drawn " + ones);
        // An empty list and null both give null rather than throwing.
        assertNull(BaseUtil.lottery(List.of()));
        assertNull(BaseUtil.lottery(null));
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 200; i++) {
            // Over 200 draws rand(3) shows 0, 1 and 2 and no other value, so the bound itself is
            // excluded.
            seen.add(BaseUtil.rand(3));
        }
        assertEquals(Set.of(0, 1, 2), seen);
    }

    @Test
    void argsMapsTakeTheTextAfterTheFirstColon() {
        assertEquals(Map.of("kit", "starter"), BaseUtil.getArgsMap("kit:starter"));
        Map<String, String> ab = new HashMap<>();
        ab.put("a", null);
        ab.put("b", "c:d");
        ab.put("e", null);
        // The text is split on spaces and each word at its first colon: a has no colon and e: has
        // nothing after it, so both map to null, while b:c:d keeps c:d. The array overload behaves
        // the same.
        assertEquals(ab, BaseUtil.getArgsMap("a b:c:d e:"));
        assertEquals(ab, BaseUtil.getArgsMap(new String[]{"a", "b:c:d", "e:"}));
        assertEquals(Map.of(), BaseUtil.getArgsMap(""));
    }

    @Test
    void textCommandsRunAsConsoleOpOrThePlayer() {
        List<String> done = TestServer.server.getDispatchedCommands();
        // c: runs as the console, op: runs as the player made op for the call, and no prefix runs
        // as the player; a leading slash is dropped and @p becomes the player's name.
        BaseUtil.excuteCommand("c:say @p", p);
        BaseUtil.excuteCommand("op:/give @p 1", p);
        BaseUtil.excuteCommand("/me hi", p);
        assertEquals(List.of("CONSOLE: say Steve", "Steve (op): give Steve 1", "Steve: me hi"), done);
        assertFalse(p.isOp());
        // ||| separates commands and the number after <几率> is the chance: 0 runs nothing and
        // returns false, 1 runs both and returns true. Each command keeps its own prefix, so c:b
        // runs as the console.
        assertFalse(BaseUtil.excuteCommandWithChance("a|||b<几率>0", p));
        assertTrue(BaseUtil.excuteCommandWithChance("a|||c:b<几率>1", p));
        assertEquals(List.of("Steve: a", "CONSOLE: b"), done.subList(3, done.size()));
        Player failing = new Player("Alex", p.getLocation()) {
            public void chat(String msg) { throw new IllegalStateException(msg); }
        };
        // Steve's chat throws, yet the player is not op afterwards: the op is taken back even when
        // the command fails.
        assertThrows(IllegalStateException.class, () -> BaseUtil.excuteCommand("op:/give @p 1", failing));
        assertFalse(failing.isOp());
    }

    @Test
    void tasksRunOnTicksAndEventsAreFired() {
        int[] runs = new int[2];
        // Delay 3 once; repeating with delay 2 and period 5. After 2 ticks only the repeater ran;
        // after 8 ticks the delayed task ran at tick 3 and the repeater at ticks 2 and 7, giving
        // {1, 2}.
        BaseUtil.runSyncDelayTask(() -> runs[0]++, 3);
        int id = BaseUtil.runSyncDelayRepeatingTask(() -> runs[1]++, 2, 5);
        TestServer.tick(2);
        assertArrayEquals(new int[]{0, 1}, runs);
        TestServer.tick(6);
        assertArrayEquals(new int[]{1, 2}, runs);
        // Cancelled so it does not keep running on later ticks of the shared server.
        TestServer.server.getScheduler().cancelTask(id);

        List<BlockBreakEvent> got = new ArrayList<>();
        TestServer.listen(new Listener() {
            @EventHandler
            void on(BlockBreakEvent e) {
                got.add(e);
            }
        });
        BlockBreakEvent now = new BlockBreakEvent(null, p), later = new BlockBreakEvent(null, p);
        // callEvent delivers at once and returns the same event; callEventSyncThread delivers only
        // on the next tick.
        assertSame(now, BaseUtil.callEvent(now));
        BaseUtil.callEventSyncThread(later);
        assertEquals(List.of(now), got);
        TestServer.tick(1);
        assertEquals(List.of(now, later), got);
        assertTrue(BaseUtil.isPluginEnabled("MCLib"));
        assertFalse(BaseUtil.isPluginEnabled("Nope"));
    }

    @Test
    void numbersParseOrGiveTheErrorValues() {
        // Unparsable text gives -124 from getByte and errorNumber from the others; 1.5 is not a
        // long. isErrorNumber accepts both values.
        assertEquals(-124, BaseUtil.getByte("x"));
        assertEquals(BaseUtil.errorNumber, BaseUtil.getInt("x"));
        assertEquals(BaseUtil.errorNumber, BaseUtil.getLong("1.5"));
        assertEquals(BaseUtil.errorNumber, BaseUtil.getDouble("x"));
        assertEquals(2.5, BaseUtil.getDouble("2.5"));
        assertTrue(BaseUtil.isErrorNumber((double) BaseUtil.errorNumber));
        assertTrue(BaseUtil.isErrorNumber(-124d));
        assertFalse(BaseUtil.isErrorNumber(0d));
        // 1e20 is written out in its 21 digits, not as 1.0E20.
        assertEquals("100000000000000000000", BaseUtil.notUseScientificNotation(1e20));
        TreeMap<String, Integer> map = new TreeMap<>(Map.of("a", 1, "b", 3, "c", 2));
        // Values a 1, b 3, c 2 sorted from largest to smallest give b, c, a.
        assertEquals(List.of("b", "c", "a"), BaseUtil.sortMapReverse(map).stream().map(Map.Entry::getKey).toList());
    }

    @Test
    void messagesAndPermissions() {
        // Without mclib.use the check fails and sends the formatted no-permission text; once
        // granted it passes without another message.
        assertFalse(BaseUtil.hasPerm(TestServer.plugin(), p, "use"));
        assertEquals(List.of(BaseUtil.formatMsg(TestServer.plugin(), MsgUtil.noPerm.getText())), p.getMessages());
        p.addPermission("mclib.use");
        assertTrue(BaseUtil.hasPerm(TestServer.plugin(), p, "use"));
        assertEquals(1, p.getMessages().size());
        assertTrue(BaseUtil.isPlayer(p));
        assertFalse(BaseUtil.isPlayer(TestServer.server.getConsoleSender()));
        // The prefix is the plugin name in § colours; colorCode turns & into §, and colorCut
        // removes the codes.
        assertEquals("§c[§6MCLib§c]§a hi", BaseUtil.formatMsg(TestServer.plugin(), "hi"));
        assertEquals("§aHi", BaseUtil.colorCode("&aHi"));
        assertEquals("Hi", BaseUtil.colorCut("§aHi"));

        BaseUtil.info(p, "to you");
        assertEquals(BaseUtil.formatMsg(TestServer.plugin(), "to you"), p.getMessages().get(1));
        BaseUtil.info("to the console");
        // The expected text is encoded and decoded with the platform default charset before it is
        // searched for in the console text.
        assertTrue(TestServer.console.toString().contains(new String(BaseUtil.formatMsg(TestServer.plugin(), "to the console").getBytes())));
    }
}
