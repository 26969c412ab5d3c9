// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** A click in a player's own inventory. */
public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Player whoClicked;
    private final InventoryType.SlotType slotType;
    private final int slot;
    private final boolean shiftClick;
    private boolean cancel;

    public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType, int slot, boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.slotType = slotType;
        this.slot = slot;
        this.shiftClick = shiftClick;
    }

    public Player getWhoClicked() { return whoClicked; }
    public InventoryType.SlotType getSlotType() { return slotType; }
    public int getSlot() { return slot; }
    public boolean isShiftClick() { return shiftClick; }
    public ItemStack getCursor() { return whoClicked.getItemOnCursor(); }

    /** The item in the clicked slot: armor slots 0-3 are boots to helmet. */
    public ItemStack getCurrentItem() {
        return slotType == InventoryType.SlotType.ARMOR ? whoClicked.getInventory().getArmorContents()[slot] : whoClicked.getInventory().getItem(slot);
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
