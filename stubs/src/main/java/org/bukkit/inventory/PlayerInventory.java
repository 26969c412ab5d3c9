// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.inventory;

/** 36 slots, slot 0 held in hand, and the armor worn. */
public class PlayerInventory extends Inventory {
    private final ItemStack[] armor;

    public PlayerInventory(ItemStack[] armor) {
        super(36);
        this.armor = armor;
    }

    /**
     * Bukkit uses the held slot, not 0.
     */
    public ItemStack getItemInHand() { return getItem(0); }
    public ItemStack[] getArmorContents() { return armor.clone(); }

    public void setArmorContents(ItemStack[] items) {
        System.arraycopy(items, 0, armor, 0, armor.length);
    }
}
