package mclib.Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of MCLib's own events. Its one handler list is shared by every subclass, so a listener of
 * SecondEvent also receives MinuteEvent and the larger time events.
 */
public abstract class MCLibEvent extends Event {
	/**
	 * This list is static in the base class, so every subclass that declares no getHandlerList of
	 * its own is delivered through it.
	 */
	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers(){
		return handlers;
	}

	public static HandlerList getHandlerList(){
		return handlers;
	}
}
