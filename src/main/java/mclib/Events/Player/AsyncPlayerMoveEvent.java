/*
 * Turns a Bukkit PlayerMoveEvent into an event of its own: the constructor takes the player and
 * the from and to locations out of it. The event cannot be cancelled, and its static handler list
 * keeps its listeners apart from every other event.
 */
package mclib.Events.Player;

import org.bukkit.Location;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * A move that no listener cancelled, fired one tick after the PlayerMoveEvent.
 */
public class AsyncPlayerMoveEvent extends PlayerEvent {
  private final Location from;
  private final Location to;

  /**
   * from and to are read once, when this is built, so a later setFrom or setTo on the source event
   * does not reach this event.
   */
  public AsyncPlayerMoveEvent(PlayerMoveEvent event) {
    super(event.getPlayer());
    this.from = event.getFrom();
    this.to = event.getTo();
  }

  public Location getFrom() {
    return this.from;
  }

  public Location getTo() {
    return this.to;
  }

  private static final HandlerList handlers = new HandlerList();

  public HandlerList getHandlers() {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
