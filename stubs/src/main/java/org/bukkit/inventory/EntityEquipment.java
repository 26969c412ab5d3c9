// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.inventory;

public class EntityEquipment {
    private final ItemStack[] armor;

    public EntityEquipment(ItemStack[] armor) {
        this.armor = armor;
    }

    public ItemStack getBoots() { return armor[0]; }
    public ItemStack getLeggings() { return armor[1]; }
    public ItemStack getChestplate() { return armor[2]; }
    public ItemStack getHelmet() { return armor[3]; }
}
