// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

import java.util.Map;

public class EntityTypes {
    private static final Map<Integer, String> NAMES = Map.of(50, "Creeper", 51, "Skeleton", 52, "Spider", 54, "Zombie", 90, "Pig", 91, "Sheep", 92, "Cow", 120, "Villager");

    /** The entity name of a spawn egg's id. */
    public static String b(int id) {
        return NAMES.get(id);
    }
}
