package mclib.Events.Player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A player put armor on, by hand in an armor slot or by shift-click; cancelling it restores the
 * armor and the item.
 */
public class PlayerTryEquipEvent extends PlayerEvent implements Cancellable {
  private final ItemStack oldWear;
  private final ItemStack tryWear;
  private final Action action;
  /**
   * This starts false, and nothing here resets it between listeners.
   */
  private boolean cancelled;

  /**
   * The Action tells listeners whether getOldWear can hold an item.
   */
  public enum Action {
    Manually,
    ShiftClick
  }

  /**
   * oldWear is null for a shift-click.
   */
  public PlayerTryEquipEvent(Player player, ItemStack oldWear, ItemStack tryWear, Action action) {
    super(player);
    this.oldWear = oldWear;
    this.tryWear = tryWear;
    this.action = action;
  }

  /**
   * This is null for ShiftClick, so check getAction or test for null before using it.
   */
  public ItemStack getOldWear() {
    return this.oldWear;
  }

  public ItemStack getTryWear() {
    return this.tryWear;
  }

  public Action getAction() {
    return this.action;
  }

  public boolean isCancelled() {
    return this.cancelled;
  }

  public void setCancelled(boolean cancel) {
    this.cancelled = cancel;
  }

  /**
   * This list is its own, so listeners of other PlayerEvents do not receive this event.
   */
  private static final HandlerList handlers = new HandlerList();

  public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
