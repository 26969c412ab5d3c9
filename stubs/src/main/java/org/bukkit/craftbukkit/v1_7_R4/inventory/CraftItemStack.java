// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import net.minecraft.server.v1_7_R4.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    public static net.minecraft.server.v1_7_R4.ItemStack asNMSCopy(ItemStack original) {
        // Drops amount and meta, unlike Bukkit.
        return new net.minecraft.server.v1_7_R4.ItemStack(Item.of(original.getType()), original.getDurability());
    }
}
