package org.bukkit.block;

/** Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in. */
public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
