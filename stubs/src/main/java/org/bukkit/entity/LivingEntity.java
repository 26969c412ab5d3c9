// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    /** Boots, leggings, chestplate, helmet. */
    protected final ItemStack[] armor = new ItemStack[4];
    private final List<PotionEffect> potionEffects = new ArrayList<>();

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        // Ignores force; Bukkit replaces or refuses a same-type effect.
        return potionEffects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() { return potionEffects; }

    public EntityEquipment getEquipment() {
        return new EntityEquipment(armor);
    }
}
