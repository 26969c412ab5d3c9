// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit;

/** Blocks first, then items from DIAMOND_SWORD on. */
public enum Material {
    AIR, STONE, DIRT, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, WOODEN_DOOR, TRAP_DOOR, FENCE_GATE,
    DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, ARROW, POTION, MONSTER_EGG;

    public boolean isLiquid() {
        return this == WATER || this == STATIONARY_WATER || this == LAVA || this == STATIONARY_LAVA;
    }
}
