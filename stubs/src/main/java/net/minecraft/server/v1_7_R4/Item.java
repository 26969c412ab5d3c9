// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Material;

public class Item {
    private final String name;

    protected Item(Material type) {
        // Blocks come before items in Material: "tile.stone", "item.diamondSword".
        String camel = "";
        for (String part : type.name().toLowerCase().split("_")) {
            camel += camel.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1);
        }
        this.name = (type.ordinal() < Material.DIAMOND_SWORD.ordinal() ? "tile." : "item.") + camel;
    }

    public static Item of(Material type) {
        return type == Material.POTION ? new ItemPotion() : new Item(type);
    }

    /** The item's name key. */
    public String a(ItemStack stack) {
        return name;
    }
}
