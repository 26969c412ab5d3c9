package mclib.Handler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 背包类
 *
 *
 */
public class InvUtil {

    /**
     * 返回空余的槽位
     *
     * @param inv 背包
     * @return 空余槽位的序号
     */
    public static List<Integer> getEmptySolts(Inventory inv) {
        ItemStack[] inventory = inv.getContents();
        List<Integer> solts = new ArrayList<Integer>();
        for (int i = 0; i < inventory.length; i++) {
            // Only null slots count as empty.
            if (inventory[i] == null) {
                solts.add(i);
            }
        }
        return solts;
    }

    /**
     * 移除指定的物品
     *
     * @param inv 背包
     * @param remItem 移出背包
     */
    public static void removeItem(Inventory inv, ItemStack remItem) {
        // Removes a copy with the same amount. Inventory.removeItem takes up to that many matching
        // items across slots.
        ItemStack ni = new ItemStack(remItem);
        ni.setAmount(remItem.getAmount());
        inv.removeItem(ni);
    }

    /**
     * 往背包里放东西， 如果放不下就会掉出去
     *
     * @param inv 背包
     * @param dropLoc 要掉在哪呢
     * @param items 要放入的物品
     */
    public static void addItem(Inventory inv, Location dropLoc, ItemStack... items) {
        // addItem returns whatever did not fit, and each leftover stack is dropped at dropLoc.
        for (ItemStack item : inv.addItem(items).values()) {
            dropLoc.getWorld().dropItem(dropLoc, item);
        }
    }
}
