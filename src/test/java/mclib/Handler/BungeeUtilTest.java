/*
 * Tests the proxy counts of BungeeUtil. A proxy with two servers and three players is attached to
 * the test server; Steve then joins and twenty ticks run. After that the server list, the current
 * server and every count are read back.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mclib.TestServer;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;
import proxy.BungeeProxy;

class BungeeUtilTest {

    @Test
    void countsComeFromTheProxyAfterAJoinAndOneSecond() {
        BungeeProxy proxy = new BungeeProxy();
        proxy.addServer("Lobby", "Steve", "Alex");
        proxy.addServer("Survival", "Bob");
        TestServer.server.setProxy(proxy);
        TestServer.server.join("Steve", new Location(TestServer.world, 0, 64, 0));
        // Twenty ticks, one second of server time, so the answers from the proxy are in before
        // anything is read.
        TestServer.tick(20);
        assertEquals(List.of("Lobby", "Survival"), BungeeUtil.getServersList());
        assertEquals("Lobby", BungeeUtil.getCurrentServer());
        // survival in lower case still finds Survival, and an unknown server counts 0.
        assertEquals(1, BungeeUtil.getOnlineCount("survival"));
        assertEquals(2, BungeeUtil.getOnlineCount("Lobby"));
        assertEquals(0, BungeeUtil.getOnlineCount("Creative"));
        assertEquals(2, BungeeUtil.getCurrentOnlineCount());
        assertEquals(3, BungeeUtil.getAllOnlineCount());
        // Sorted, since the order of the server info is not fixed.
        assertEquals("[Lobby: 2, Survival: 1]", BungeeUtil.getAllServerInfo().stream().map(Object::toString).sorted().toList().toString());
    }
}
