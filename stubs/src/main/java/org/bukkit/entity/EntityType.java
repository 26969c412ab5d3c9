// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, PIG, ARROW, DROPPED_ITEM
}
