// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class Enchantment {
    private final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    /** The name key, such as "enchantment.damage.all". */
    public String a() {
        return "enchantment." + name;
    }
}
