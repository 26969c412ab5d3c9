// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class MobEffect {
    private static final String[] NAMES = {null, "moveSpeed", "moveSlowdown", "digSpeed", "digSlowDown", "damageBoost", "heal", "harm",
            "jump", "confusion", "regeneration", "resistance", "fireResistance", "waterBreathing", "invisibility", "blindness",
            "nightVision", "hunger", "weakness", "poison", "wither", "healthBoost", "absorption", "saturation"};
    private final int id;
    private final int duration;
    private final int amplifier;

    public MobEffect(int id, int duration, int amplifier) {
        this.id = id;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** The name key, such as "potion.moveSpeed". */
    public String f() {
        return "potion." + NAMES[id];
    }

    public int getAmplifier() { return amplifier; }
    public int getDuration() { return duration; }
}
