package org.bukkit;

/** Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in. */
public enum Effect {
    HEART
}
