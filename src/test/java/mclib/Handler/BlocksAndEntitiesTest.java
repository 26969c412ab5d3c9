/*
 * Tests the block and entity helpers of BaseUtil in a world w created for each instance. Expected
 * counts are worked out from block coordinates: corners are floored to whole blocks and both ends
 * are included. Other tests cover opening doors, breaking that a listener may cancel, finding
 * entities by type, along a view or nearby, and finding the killer behind a damage event.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mclib.TestServer;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class BlocksAndEntitiesTest {
    private final World w = TestServer.server.createWorld("w");

    private Location at(double x, double y, double z) {
        return new Location(w, x, y, z);
    }

    @Test
    void blocksOfABoxOrCubeLessTheIgnoredOnesAreSet() {
        TestServer.plugin();
        w.getBlockAt(1, 1, 1).setType(Material.STONE);
        // The corners floor to x 0–1, y 1–2, z 1–2, a 2 × 2 × 2 box of 8 blocks; the stone at
        // 1,1,1 is ignored, so 7 are returned and each is set to dirt.
        List<Block> box = BaseUtil.getBlocksInArea(at(1.5, 2, 1), at(0, 1, 2.9), Material.DIRT, Material.STONE);
        assertEquals(7, box.size());
        assertTrue(box.stream().allMatch(b -> b.getType() == Material.DIRT));
        assertEquals(Material.STONE, w.getBlockAt(1, 1, 1).getType());
        // With null as the ignore list nothing is skipped and all 8 come back.
        assertEquals(8, BaseUtil.getBlocksInArea(at(1, 2, 1), at(0, 1, 2), null).size());

        w.getBlockAt(9, 9, 9).setType(Material.DIRT);
        // Radius 1 around 10,10,10 covers 27 blocks, the centre included; the dirt at 9,9,9 is
        // ignored, leaving 26, each set to stone.
        List<Block> cube = BaseUtil.getNearbyBlocks(at(10, 10, 10), 1, Material.STONE, Material.DIRT);
        assertEquals(26, cube.size());
        assertTrue(cube.stream().allMatch(b -> b.getType() == Material.STONE));
        assertEquals(Material.DIRT, w.getBlockAt(9, 9, 9).getType());
    }

    @Test
    void doorsOpenAndCloseAndBreakingMayBeCancelled() {
        Block door = w.getBlockAt(0, 0, 0), stone = w.getBlockAt(1, 0, 0);
        stone.setType(Material.STONE);
        // Wooden doors, trap doors and fence gates all count as doors and open and close; stone
        // counts as neither, and setOpen returns false.
        for (Material m : new Material[]{Material.WOODEN_DOOR, Material.TRAP_DOOR, Material.FENCE_GATE}) {
            door.setType(m);
            assertTrue(BaseUtil.isDoorBlock(door));
            assertTrue(BaseUtil.setOpen(door, true));
            assertTrue(BaseUtil.isOpen(door));
            assertTrue(BaseUtil.setOpen(door, false));
            assertFalse(BaseUtil.isOpen(door));
        }
        assertFalse(BaseUtil.isDoorBlock(stone));
        assertFalse(BaseUtil.setOpen(stone, true));
        assertFalse(BaseUtil.isOpen(stone));

        // Cancels the break of the stone only, so breakBlock reports true for the door and false
        // for the stone.
        TestServer.listen(new Listener() {
            @EventHandler
            void on(BlockBreakEvent e) {
                e.setCancelled(e.getBlock() == stone);
            }
        });
        Player p = TestServer.server.join("Steve", TestServer.world.getBlockAt(0, 5, 0).getLocation());
        assertTrue(BaseUtil.breakBlock(door, p));
        assertFalse(BaseUtil.breakBlock(stone, p));
    }

    @Test
    void entitiesByTypeAlongTheViewAndNearby() {
        LivingEntity me = new LivingEntity(EntityType.PLAYER, at(0.5, 64, 0.5));
        Entity zombie = new LivingEntity(EntityType.ZOMBIE, at(3, 64, 20));
        Entity pig = new LivingEntity(EntityType.PIG, at(40, 64, 5));
        new Item(at(10, 64, 10), new ItemStack(Material.STONE));
        // Of the player, the zombie, the pig and the item, only the zombie has type ZOMBIE.
        assertEquals(List.of(zombie), BaseUtil.getEntitysByType(w.getEntities(), EntityType.ZOMBIE));
        // Looking along +z: the chunks (0,0) to (0,2), where only the zombie is living and not ignored.
        assertEquals(List.of(zombie), BaseUtil.getEntitiesLookingAt(me.getEyeLocation(), 40, me));
        Entity high = new LivingEntity(EntityType.PIG, at(4, 300, 0));
        // high is 236 blocks up but only about 3.5 across, yet it is returned within 5, so height
        // is not counted; the zombie at 19.5 across is out, and me itself is not listed.
        assertEquals(List.of(high), BaseUtil.getNearbyEntities(me, 5));

        Entity arrow = new Projectile(EntityType.ARROW, at(1, 64, 1), me);
        // For projectile damage the killer is the arrow's shooter, for a direct hit the damager
        // itself, and for damage with no entity, such as a fall, null.
        assertSame(me, BaseUtil.getKiller(new EntityDamageByEntityEvent(arrow, pig, DamageCause.PROJECTILE, 2)));
        assertSame(pig, BaseUtil.getKiller(new EntityDamageByEntityEvent(pig, me, DamageCause.ENTITY_ATTACK, 2)));
        assertNull(BaseUtil.getKiller(new EntityDamageEvent(pig, DamageCause.FALL, 2)));
    }
}
