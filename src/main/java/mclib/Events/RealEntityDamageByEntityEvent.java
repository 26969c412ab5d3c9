/*
 * Damage event whose damager, used entity and cause are fixed when it is built, while the amount
 * of damage and the cancel flag are left for listeners to change. The damaged entity is the
 * event's own entity. A static handler list of its own keeps its listeners apart from the other
 * events.
 */
package mclib.Events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityEvent;

/**
 * 转换了damager 的伤害事件: for projectile damage the shooter is the damager and the projectile is
 * the used entity.
 */
public class RealEntityDamageByEntityEvent extends EntityEvent implements Cancellable {
	private final Entity damager;
	/**
	 * The projectile, or null when the damager hit directly.
	 */
	private final Entity useEntity;
	private final DamageCause cause;
	/**
	 * The only field besides the cancel flag with a setter, so a listener may raise, lower or zero
	 * the damage.
	 */
	private double damage;
	/**
	 * Starts false, so the damage applies unless a listener cancels it.
	 */
	private boolean cancelled;

	public RealEntityDamageByEntityEvent(Entity damager, Entity entity, Entity useEntity, DamageCause cause, double damage) {
		super(entity);
		this.damager = damager;
		this.useEntity = useEntity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getDamager(){
		return this.damager;
	}

	public Entity getUseEntity(){
		return this.useEntity;
	}

	public DamageCause getCause(){
		return this.cause;
	}

	public double getDamage(){
		return this.damage;
	}

	public void setDamage(double damage){
		this.damage = damage;
	}

	public boolean isCancelled(){
		return this.cancelled;
	}

	public void setCancelled(boolean cancel){
		this.cancelled = cancel;
	}

	/**
	 * Separate from MCLibEvent's shared list, so a listener of this event is called only for
	 * damage events.
	 */
	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers(){
		return handlers;
	}

	public static HandlerList getHandlerList(){
		return handlers;
	}
}
