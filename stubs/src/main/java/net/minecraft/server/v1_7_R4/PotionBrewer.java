// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class PotionBrewer {
    private static final String[] APPEARANCES = {"potion.prefix.mundane", "potion.prefix.awkward", "potion.prefix.thick", "potion.prefix.mundane"};

    /** The appearance key of a potion without effects, from data bits 0x10 and 0x20. */
    public static String c(int data) {
        return APPEARANCES[(data >> 4) & 3];
    }
}
