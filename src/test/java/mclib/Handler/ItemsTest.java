/*
 * Checks the item helpers of this package on the test server. InvUtil fills and empties inventory
 * slots and drops anything that does not fit at a given location. ItemUtil tells real items from
 * null or air and compares stacks on type, durability and display name while ignoring amount.
 * PotionUtil finds effect types by English or Chinese name and puts effects on a player. Each test
 * instance has Steve join the shared world first, and the equipment and potion tests use him.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mclib.TestServer;

import org.bukkit.*;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private final Player p = TestServer.server.join("Steve", new Location(TestServer.world, 0, 64, 0));

    @Test
    void inventoriesGiveTakeAndDropWhatDoesNotFit() {
        World w = TestServer.server.createWorld("drops");
        Inventory inv = new Inventory(2);
        inv.setItem(0, new ItemStack(Material.STONE, 10));
        // Slot 0 holds stone, so slot 1 is the only empty one of the two.
        assertEquals(List.of(1), InvUtil.getEmptySolts(inv));
        // Taking 4 of the 10 stones leaves 6 in the same slot, as the next line checks.
        InvUtil.removeItem(inv, new ItemStack(Material.STONE, 4));
        assertEquals(6, inv.getItem(0).getAmount());
        // 100 dirt meets one free slot: the slot takes 64 and the other 36 are dropped as an item
        // entity at 1, 2, 3 in the fresh world, so that entity is the world's first.
        InvUtil.addItem(inv, new Location(w, 1, 2, 3), new ItemStack(Material.DIRT, 100));
        assertEquals(new ItemStack(Material.DIRT, 64), inv.getItem(1));
        assertEquals(new ItemStack(Material.DIRT, 36), ((Item) w.getEntities().get(0)).getItemStack());
        assertEquals(new Location(w, 1, 2, 3), w.getEntities().get(0).getLocation());
    }

    @Test
    void itemsCompareOnTypeDurabilityAndMeta() {
        assertFalse(ItemUtil.isItem(null));
        assertFalse(ItemUtil.isItem(new ItemStack(Material.AIR)));
        assertTrue(ItemUtil.isItem(new ItemStack(Material.STONE)));
        ItemStack a = new ItemStack(Material.DIAMOND_SWORD, 1), b = new ItemStack(Material.DIAMOND_SWORD, 2);
        // Stack size does not count, so swords of amount 1 and 2 are equal.
        assertTrue(ItemUtil.equalsItem(a, b));
        assertFalse(ItemUtil.equalsItem(a, null));
        assertFalse(ItemUtil.equalsItem(a, new ItemStack(Material.STONE)));
        // Same type but durability 3 against 0 makes them differ.
        assertFalse(ItemUtil.equalsItem(a, new ItemStack(Material.DIAMOND_SWORD, 1, (short) 3)));
        ItemUtil.setItemDisplayName(a, "Blade");
        assertEquals("Blade", a.getItemMeta().getDisplayName());
        // Once a has a display name and b has none, they differ. Two different names also differ,
        // and equal names match again.
        assertFalse(ItemUtil.equalsItem(a, b));
        ItemUtil.setItemDisplayName(b, "Other");
        assertFalse(ItemUtil.equalsItem(a, b));
        ItemUtil.setItemDisplayName(b, "Blade");
        assertTrue(ItemUtil.equalsItem(a, b));
    }

    @Test
    void loresAreAddedAndSet() {
        ItemStack item = new ItemStack(Material.STONE);
        ItemUtil.addItemLore(item, "a");
        ItemUtil.addItemLore(item, "b");
        // The line at index 0 is replaced while "b" stays, and the call returns the stack it was
        // given.
        assertSame(item, ItemUtil.setItemLore(item, 0, "z"));
        assertEquals(List.of("z", "b"), item.getItemMeta().getLore());
    }

    @Test
    void equipmentInHandHelmetChestplateLeggingsBoots() {
        ItemStack[] armor = {new ItemStack(Material.DIAMOND_BOOTS), new ItemStack(Material.DIAMOND_LEGGINGS),
                new ItemStack(Material.DIAMOND_CHESTPLATE), new ItemStack(Material.DIAMOND_HELMET)};
        p.getInventory().setArmorContents(armor);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        p.getInventory().setItem(0, sword);
        // getPlayerEquip lists helmet down to boots, the reverse of the boots-first array given to
        // setArmorContents. The weapon form puts the sword from slot 0 in front.
        assertArrayEquals(new ItemStack[]{armor[3], armor[2], armor[1], armor[0]}, ItemUtil.getPlayerEquip(p));
        assertArrayEquals(new ItemStack[]{sword, armor[3], armor[2], armor[1], armor[0]}, ItemUtil.getPlayerEquipAndWeapon(p));
    }

    @Test
    void potionsByEnglishOrChineseNameAndOnTheTarget() {
        assertSame(PotionEffectType.SPEED, PotionUtil.getPotionEffectType("speed"));
        // The Chinese name resolves to the same SPEED type as the English one.
        assertSame(PotionEffectType.SPEED, PotionUtil.getPotionEffectType("速度"));
        // An unknown name gives null rather than throwing.
        assertNull(PotionUtil.getPotionEffectType("nothing"));
        assertEquals(List.of(PotionEffectType.values()), PotionUtil.getAllPotionType());
        assertTrue(PotionUtil.getAllPotionTypeName().contains("WITHER"));

        // Amplifier 1 and duration 200 reach the active effect unchanged.
        PotionUtil.addPotionEffect(p, PotionEffectType.JUMP, 1, 200);
        PotionEffect effect = p.getActivePotionEffects().get(0);
        assertSame(PotionEffectType.JUMP, effect.getType());
        assertEquals(1, effect.getAmplifier());
        assertEquals(200, effect.getDuration());
    }
}
