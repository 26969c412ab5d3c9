// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package org.bukkit.craftbukkit.v1_7_R4.enchantments;

import org.bukkit.enchantments.Enchantment;

public class CraftEnchantment {
    /** DAMAGE_ALL is the game's "damage.all". */
    public static net.minecraft.server.v1_7_R4.Enchantment getRaw(Enchantment enchantment) {
        // Bukkit returns the shared instance.
        return new net.minecraft.server.v1_7_R4.Enchantment(enchantment.getName().toLowerCase().replace('_', '.'));
    }
}
