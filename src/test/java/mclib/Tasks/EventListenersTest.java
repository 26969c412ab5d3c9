/*
 * Fires plain Bukkit move, inventory-click, damage and death events through BaseUtil.callEvent and
 * records the MCLib events derived from them. A listener registered by each test instance stores
 * every derived event in order. It cancels jump and equip events for the player in cancelFor, sets
 * damage to 2 and rewrites death results, so the tests see both which event was raised and which
 * changes reach the original Bukkit event. Some derived events come a tick later, so tests advance
 * the scheduler before reading them.
 */
package mclib.Tasks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mclib.Events.Player.AsyncPlayerMoveEvent;
import mclib.Events.Player.PVPDeathEvent;
import mclib.Events.Player.PlayerDiveEvent;
import mclib.Events.Player.PlayerJumpEvent;
import mclib.Events.Player.PlayerSwimEvent;
import mclib.Events.Player.PlayerTryEquipEvent;
import mclib.Events.Player.RealPlayerDeathEvent;
import mclib.Events.RealEntityDamageByEntityEvent;
import mclib.Events.RealEntityDeathEvent;
import mclib.Handler.BaseUtil;
import mclib.TestServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class EventListenersTest {
    /**
     * Tests clear this before each step so that index 0 is that step's first event.
     */
    private final List<Event> events = new ArrayList<>();
    /** The player whose events the listener cancels. */
    private Player cancelFor;

    /**
     * JUnit builds an instance per test, so each test adds another listener. Earlier ones record
     * only into their own lists and cancel nothing, since their cancelFor stays null.
     */
    EventListenersTest() {
        TestServer.listen(new Listener() {
            @EventHandler
            void onJump(PlayerJumpEvent e) {
                events.add(e);
                // Only the chosen player's jump is cancelled, and nothing is while cancelFor is
                // null.
                e.setCancelled(e.getPlayer() == cancelFor);
            }

            @EventHandler
            void onDive(PlayerDiveEvent e) {
                events.add(e);
            }

            @EventHandler
            void onSwim(PlayerSwimEvent e) {
                events.add(e);
            }

            @EventHandler
            void onMove(AsyncPlayerMoveEvent e) {
                events.add(e);
            }

            @EventHandler
            void onEquip(PlayerTryEquipEvent e) {
                events.add(e);
                e.setCancelled(e.getPlayer() == cancelFor);
            }

            @EventHandler
            void onDamage(RealEntityDamageByEntityEvent e) {
                events.add(e);
                // A fixed value, so the write-back to the Bukkit event shows as 6 turning into 2.
                e.setDamage(2);
            }

            @EventHandler
            void onDeath(RealEntityDeathEvent e) {
                events.add(e);
                // Every death gets 7 exp, and player deaths also get fixed message, level and exp
                // values, all checked on the original PlayerDeathEvent.
                e.setDroppedExp(7);
                if (e instanceof RealPlayerDeathEvent) {
                    RealPlayerDeathEvent pe = (RealPlayerDeathEvent) e;
                    pe.setDeathMessage("slain");
                    pe.setNewLevel(3);
                    pe.setNewExp(4);
                    pe.setNewTotalExp(5);
                    // Only non-PVP deaths force keep-level. The PVP test sets it on the Bukkit
                    // event itself, so a true value there has come through the copy and not from
                    // here.
                    if (!(pe instanceof PVPDeathEvent))
                        pe.setKeepLevel(true);
                }
            }
        });
    }

    private PlayerMoveEvent move(Player player, double fromY, double toY) {
        // Moves at 0.5, 0.5 between two heights and returns the event after all listeners saw it,
        // so its cancel flag can be read.
        return BaseUtil.callEvent(new PlayerMoveEvent(player, new Location(TestServer.world, 0.5, fromY, 0.5), new Location(TestServer.world, 0.5, toY, 0.5)));
    }

    @Test
    void movesGiveJumpDiveAndSwimAndALaterMoveEvent() {
        Player jumper = TestServer.server.join("jumper", new Location(TestServer.world, 0.5, 64, 0.5));
        // The move goes up 0.4 while the velocity points down, and with these values a jump is
        // raised.
        jumper.setVelocity(new Vector(0, -0.4, 0));
        PlayerMoveEvent jump = move(jumper, 64, 64.4);
        assertInstanceOf(PlayerJumpEvent.class, events.get(0));
        assertFalse(jump.isCancelled());
        // The async move event comes one tick after the move, so it is second.
        TestServer.tick(1);
        assertInstanceOf(AsyncPlayerMoveEvent.class, events.get(1));

        cancelFor = jumper;
        events.clear();
        // Cancelling the jump cancels the Bukkit move, and no move event follows on the next tick.
        assertTrue(move(jumper, 64, 64.4).isCancelled());
        TestServer.tick(1);
        assertEquals(1, events.size());

        // Feet and eyes in water, moving up: a dive; eyes above the water: a swim.
        Player swimmer = TestServer.server.join("swimmer", new Location(TestServer.world, 10.5, 64, 10.5));
        TestServer.world.getBlockAt(10, 64, 10).setType(Material.STATIONARY_WATER);
        TestServer.world.getBlockAt(10, 65, 10).setType(Material.WATER);
        events.clear();
        move(swimmer, 63.9, 64);
        assertInstanceOf(PlayerDiveEvent.class, events.get(0));
        // With the eye block cleared only the feet stay in water, and with a downward velocity and
        // no height change the move reads as a swim.
        TestServer.world.getBlockAt(10, 65, 10).setType(Material.AIR);
        swimmer.setVelocity(new Vector(0, -0.5, 0));
        events.clear();
        move(swimmer, 64, 64);
        assertInstanceOf(PlayerSwimEvent.class, events.get(0));
    }

    @Test
    void puttingOnArmorGivesTryEquipAndCancellingRestoresIt() {
        Player player = TestServer.server.join("knight", new Location(TestServer.world, 0, 64, 0));
        ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
        player.setItemOnCursor(helmet);
        // The click comes before the slot changes, and the equip event is read only after a tick,
        // once the helmet is in place.
        BaseUtil.callEvent(new InventoryClickEvent(player, SlotType.ARMOR, 3, false));
        // The server then moves the cursor into the slot.
        player.getInventory().setArmorContents(new ItemStack[]{null, null, null, helmet});
        player.setItemOnCursor(null);
        TestServer.tick(1);
        PlayerTryEquipEvent equip = (PlayerTryEquipEvent) events.get(0);
        assertEquals(PlayerTryEquipEvent.Action.Manually, equip.getAction());
        // getTryWear is the very stack that was on the cursor.
        assertSame(helmet, equip.getTryWear());

        cancelFor = player;
        events.clear();
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        player.getInventory().setItem(5, boots);
        // The same container-to-armor move with the shift flag true gives the ShiftClick action.
        BaseUtil.callEvent(new InventoryClickEvent(player, SlotType.CONTAINER, 5, true));
        player.getInventory().setArmorContents(new ItemStack[]{boots, null, null, helmet});
        player.getInventory().setItem(5, null);
        TestServer.tick(1);
        assertEquals(PlayerTryEquipEvent.Action.ShiftClick, ((PlayerTryEquipEvent) events.get(0)).getAction());
        // Cancelling undoes the move: the boots leave the armor slot and are back in slot 5.
        assertNull(player.getInventory().getArmorContents()[0]);
        assertSame(boots, player.getInventory().getItem(5));
    }

    @Test
    void projectileDamageNamesTheShooter() {
        Player archer = TestServer.server.join("archer", new Location(TestServer.world, 0, 64, 0));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(TestServer.world, 5, 64, 0));
        Projectile arrow = new Projectile(EntityType.ARROW, new Location(TestServer.world, 4, 65, 0), archer);
        // The arrow is the Bukkit damager. The derived event names its shooter as damager, keeps
        // the arrow as the used entity, and sends the listener's damage of 2 back in place of 6.
        EntityDamageByEntityEvent hit = BaseUtil.callEvent(new EntityDamageByEntityEvent(arrow, zombie, DamageCause.PROJECTILE, 6));
        RealEntityDamageByEntityEvent real = (RealEntityDamageByEntityEvent) events.get(0);
        assertSame(archer, real.getDamager());
        assertSame(arrow, real.getUseEntity());
        assertSame(zombie, real.getEntity());
        assertEquals(2, hit.getDamage());
    }

    @Test
    void deathsNameTheKillerAndCopyChangesBack() {
        Player killer = TestServer.server.join("killer", new Location(TestServer.world, 0, 64, 0));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(TestServer.world, 1, 64, 0));
        // The killer is read from the damager of the entity's last damage cause.
        zombie.setLastDamageCause(new EntityDamageByEntityEvent(killer, zombie, DamageCause.ENTITY_ATTACK, 20));
        EntityDeathEvent death = BaseUtil.callEvent(new EntityDeathEvent(zombie, new ArrayList<>(), 5));
        assertSame(killer, ((RealEntityDeathEvent) events.get(0)).getKiller());
        // The event's 5 is replaced by the listener's 7.
        assertEquals(7, death.getDroppedExp());

        Player victim = TestServer.server.join("victim", new Location(TestServer.world, 2, 64, 0));
        victim.setLastDamageCause(new EntityDamageByEntityEvent(killer, victim, DamageCause.ENTITY_ATTACK, 20));
        events.clear();
        PlayerDeathEvent pvp = new PlayerDeathEvent(victim, new ArrayList<>(), 10, "victim died");
        pvp.setKeepLevel(true);
        BaseUtil.callEvent(pvp);
        // A player killed by a player gives a single event, the PVP one, not one of each kind.
        assertEquals(1, events.size());
        assertSame(killer, ((PVPDeathEvent) events.get(0)).getKiller());
        assertEquals("slain", pvp.getDeathMessage());
        assertEquals(7, pvp.getDroppedExp());
        assertEquals(3, pvp.getNewLevel());
        assertEquals(4, pvp.getNewExp());
        assertEquals(5, pvp.getNewTotalExp());
        assertTrue(pvp.getKeepLevel());

        victim.setLastDamageCause(new EntityDamageByEntityEvent(zombie, victim, DamageCause.ENTITY_ATTACK, 20));
        events.clear();
        PlayerDeathEvent byMob = BaseUtil.callEvent(new PlayerDeathEvent(victim, new ArrayList<>(), 10, "victim died"));
        // Killed by a zombie gives a plain RealPlayerDeathEvent, whose keep-level the listener
        // sets, still naming the zombie as killer.
        assertFalse(events.get(0) instanceof PVPDeathEvent);
        assertTrue(byMob.getKeepLevel());
        assertSame(zombie, ((RealPlayerDeathEvent) events.get(0)).getKiller());
    }
}
