package org.bukkit.enchantments;

/** Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in. */
/** An enchantment by the game's id and Bukkit's name. */
public class Enchantment {
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL");
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY");

    private final int id;
    private final String name;

    private Enchantment(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
