package mclib.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    /**
     * Null and AIR both count as "no item", so empty inventory slots are rejected either way.
     */
    public static boolean isItem(ItemStack item){
        return item != null && item.getType() != Material.AIR;
    }

    /**
     * 两个物品是否相同
     *
     * @param item1 第一个物品
     * @param item2 第二个物品
     * @return 两个物品是否相同
     */
    public static boolean equalsItem(ItemStack item1, ItemStack item2) {
        // Two nulls are not equal here; a null on either side always yields false.
        if (item1 == null || item2 == null)
            return false;
        if (item1 == item2)
            return true;
        if (item1.getType() != item2.getType())
            return false;
        // Durability is compared separately because it is not part of the meta comparison below.
        if (item1.getDurability() != item2.getDurability())
            return false;
        if (item1.hasItemMeta() != item2.hasItemMeta())
            return false;
        // Both have meta or neither does at this point; meta comparison goes through the item
        // factory rather than ItemMeta.equals.
        return !item1.hasItemMeta() || Bukkit.getItemFactory().equals(item1.getItemMeta(), item2.getItemMeta());
    }

    /**
     * 为物品添加一行lore
     *
     * @param item 物品
     * @param addLore  要添加的lore
     * @return 物品
     */
    public static ItemStack addItemLore(ItemStack item, String addLore) {
        return addItemLores(item, Arrays.asList(addLore));
    }

    /**
     * 为物品添加多行lore
     *
     * @param item    物品
     * @param addLores 要添加的lore
     * @return 物品
     */
    public static ItemStack addItemLores(ItemStack item, List<String> addLores) {
        // Copied into a mutable list so appending works even if the existing lore came back as a
        // fixed-size list.
        List<String> lores = new ArrayList<>(getItemLores(item));
        lores.addAll(addLores);
        return setItemLores(item, lores);
    }

    /**
     * 设置物品lore
     *
     * @param item 物品
     * @param row  行数
     * @param lore lore
     * @return 物品
     */
    public static ItemStack setItemLore(ItemStack item, int row, String lore) {
        List<String> lores = new ArrayList<>(getItemLores(item));
        // Throws IndexOutOfBoundsException unless 0 <= row < current lore size; this only replaces
        // a line and never extends the lore.
        lores.set(row, lore);
        return setItemLores(item, lores);
    }

    /**
     * 设置物品lore
     *
     * @param item  物品
     * @param lores lore
     * @return 物品
     */
    public static ItemStack setItemLores(ItemStack item, List<String> lores) {
        // Works on the passed stack in place and returns the same instance, so callers holding the
        // original see the change.
        ItemMeta meta = getItemMeta(item);
        meta.setLore(lores);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * 设置物品显示名称
     *
     * @param item        物品
     * @param displayName 显示名称
     * @return 改变后的物品
     */
    public static ItemStack setItemDisplayName(ItemStack item, String displayName) {
        ItemMeta meta = getItemMeta(item);
        meta.setDisplayName(displayName);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * 获取物品ItemMeta
     *
     * @param item 物品
     * @return 物品ItemMeta
     */
    public static ItemMeta getItemMeta(ItemStack item) {
        // Items without meta get fresh meta built for DIAMOND_SWORD, not for the item's own type.
        return item.hasItemMeta() ? item.getItemMeta() : Bukkit.getItemFactory().getItemMeta(Material.DIAMOND_SWORD);
    }

    /**
     * 获取物品lore
     *
     * @param item 物品
     * @return 物品lore
     */
    public static List<String> getItemLores(ItemStack item) {
        ItemMeta meta = getItemMeta(item);
        // Always returns a new mutable list, empty when there is no lore, never null.
        return meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
    }

    /**
     * 获取玩家身上的物品+武器
     *
     * @param player 玩家
     * @return 身上的物品+武器
     */
    @SuppressWarnings("deprecation")
    public static ItemStack[] getPlayerEquipAndWeapon(Player player) {
        // Slot 0 is the hand item, then slots 1 to 4 are helmet, chestplate, leggings and boots;
        // entries may be null.
        ItemStack[] equips = new ItemStack[5];
        equips[0] = player.getItemInHand();
        int x = 1;
        for (ItemStack equip : getPlayerEquip(player)) {
            equips[x] = equip;
            x++;
        }
        return equips;
    }

    /**
     * 获取玩家身上的物品
     *
     * @param player 玩家
     * @return 身上的物品
     */
    @SuppressWarnings("deprecation")
    public static ItemStack[] getPlayerEquip(Player player) {
        // Fixed order: helmet, chestplate, leggings, boots.
        ItemStack[] equips = new ItemStack[4];
        equips[0] = player.getEquipment().getHelmet();
        equips[1] = player.getEquipment().getChestplate();
        equips[2] = player.getEquipment().getLeggings();
        equips[3] = player.getEquipment().getBoots();
        return equips;
    }
}
