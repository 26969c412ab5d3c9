/*
 * Checks BaseRegion as a box of whole blocks in one world, built from two corners in any order.
 * The tests cover which locations and entities lie inside, how many blocks and distinct corners it
 * has, and clone, equality and the round trip through its serialized map.
 */
package mclib.Handler.Objects;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import mclib.TestServer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class BaseRegionTest {
    private final World w = TestServer.world;
    // x 15..16 (two chunks), y 60..62, z 0..3, from unsorted fractional corners
    private final BaseRegion r = new BaseRegion(new Location(w, 16.7, 62.2, 0), new Location(w, 15, 60, 3.9));

    @Test
    void anInclusiveBlockBoxInOneWorld() {
        TestServer.plugin();
        // 16.99 and 62.5 fall in blocks 16 and 62, the top edge of the inclusive box, while x 17
        // is one block past it.
        assertTrue(r.inRegion(new Location(w, 16.99, 62.5, 3.5)));
        assertFalse(r.inRegion(new Location(w, 17, 61, 1)));
        assertFalse(r.inRegion(new Location(TestServer.server.createWorld("other"), 15, 60, 0)));
        // 2 × 3 × 4 = 24 blocks.
        assertEquals(24, r.getSize());
        // 1.5 floors to block 1, so both corners name one block.
        assertEquals(1, new BaseRegion(new Location(w, 1, 1, 1), new Location(w, 1.5, 1, 1)).getSize());
        assertEquals(8, r.getCorners().size());
        // A box flat at y 5 has 4 distinct corners, not 8.
        assertEquals(4, new BaseRegion(new Location(w, 0, 5, 0), new Location(w, 2, 5, 2)).getCorners().size());
    }

    @Test
    void entitiesStandingInTheBox() {
        Entity top = new Entity(EntityType.ZOMBIE, new Location(w, 16.5, 62.5, 3.5));
        Entity bottom = new Entity(EntityType.PIG, new Location(w, 15, 60, 0));
        new Entity(EntityType.PIG, new Location(w, 17.5, 61, 1));
        new Entity(EntityType.PIG, new Location(w, 15.5, 63, 1));
        // The pigs at x 17.5 and y 63 lie outside. With PIG given, only the zombie is returned, so
        // the type passed is left out rather than kept.
        assertEquals(List.of(bottom, top), r.getEntities());
        assertEquals(List.of(top), r.getEntities(EntityType.PIG));
    }

    @Test
    void cloneEqualsAndSerialization() {
        BaseRegion copy = r.clone();
        assertNotSame(r, copy);
        assertEquals(r, copy);
        // r spans z 0..3, but this region spans z 0..4, so they are not equal.
        assertNotEquals(r, new BaseRegion(new Location(w, 15, 60, 0), new Location(w, 16, 62, 4)));
        BaseRegion back = BaseRegion.deserialize(r.serialize());
        assertEquals(r, back);
        // deserialize turns the stored world name back into the loaded World itself.
        assertSame(w, back.getWorld());
        // A map that lacks most fields gives null instead of throwing.
        assertNull(BaseRegion.deserialize(Map.of("world", "world", "minX", "1")));
    }
}
