/*
 * Holds one player's move between two locations and a cancel flag. Listeners set the flag through
 * setCancelled, and the code that fires the event reads it back through isCancelled. Both
 * locations are final, so a listener can stop the dive but cannot change where it goes.
 */
package mclib.Events.Player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * 玩家下潜: fired by EventListeners.onPlayerMove; cancelling it cancels the move.
 */
public class PlayerDiveEvent extends PlayerEvent implements Cancellable {
  private final Location from;
  private final Location to;
  /**
   * Starts false, so the move stands unless a listener sets it.
   */
  private boolean cancelled;

  public PlayerDiveEvent(Player player, Location from, Location to) {
    super(player);
    this.from = from;
    this.to = to;
  }

  public Location getFrom() {
    return this.from;
  }

  public Location getTo() {
    return this.to;
  }

  public boolean isCancelled() {
    return this.cancelled;
  }

  public void setCancelled(boolean cancel) {
    this.cancelled = cancel;
  }

  /**
   * A static list of its own, so listeners of dives are kept apart from jumps, swims and
   * MCLibEvent's shared list.
   */
  private static final HandlerList handlers = new HandlerList();

  public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
