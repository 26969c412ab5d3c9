// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ItemPotion extends Item {
    /** The effect id of each value of a potion's low four data bits; 0 for none. */
    private static final int[] EFFECTS = {0, 10, 1, 12, 19, 6, 16, 0, 18, 5, 2, 0, 7, 13, 14, 0};

    ItemPotion() {
        super(Material.POTION);
    }

    /** The effects of the potion: bit 0x20 is level II, bit 0x40 the longer duration. */
    public List<MobEffect> g(ItemStack stack) {
        List<MobEffect> effects = new ArrayList<>();
        int data = stack.getData();
        if (EFFECTS[data & 15] != 0) {
            effects.add(new MobEffect(EFFECTS[data & 15], (data & 64) != 0 ? 9600 : 3600, (data >> 5) & 1));
        }
        return effects;
    }
}
