// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new ItemMeta();
    }

    public boolean equals(ItemMeta meta1, ItemMeta meta2) {
        return Objects.equals(meta1 == null ? new ItemMeta() : meta1, meta2 == null ? new ItemMeta() : meta2);
    }
}
