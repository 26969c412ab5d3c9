/*
 * Entity death event that carries a killer and the entity used for the kill, both as supplied by
 * the caller, along with the drops and the dropped experience. It is built from a Bukkit
 * EntityDeathEvent or from the values directly. Dropped experience is the only field with a
 * setter.
 */
package mclib.Events;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 转换了killer 的死亡事件
 */
public class RealEntityDeathEvent extends EntityEvent {
	private final LivingEntity killer;
	private final Entity useEntity;
	/**
	 * The list is stored as given, without a copy, so changes made through getDrops affect
	 * whatever list the caller passed in.
	 */
	private final List<ItemStack> drops;
	private int droppedExp;

	public RealEntityDeathEvent(EntityDeathEvent event, LivingEntity killer, Entity useEntity) {
		this(event.getEntity(),killer,event.getDrops(),event.getDroppedExp(),useEntity);
	}

	public RealEntityDeathEvent(LivingEntity entity, LivingEntity killer, List<ItemStack> drops, int droppedExp, Entity useEntity) {
		super(entity);
		this.killer = killer;
		this.useEntity = useEntity;
		this.drops = drops;
		this.droppedExp = droppedExp;
	}

	/**
	 * 
	 * @return the entity that used to damage the other. null if other reason makes the Entity die.
	 * Such as fire, magic.
	 */
	public Entity getUseEntity(){
		return this.useEntity;
	}

	public LivingEntity getKiller(){
		return this.killer;
	}

	public int getDroppedExp(){
		return this.droppedExp;
	}

	/**
	 * Changes only this event's int. When the event was built from a Bukkit event, that event's
	 * dropped experience is not updated.
	 */
	public void setDroppedExp(int droppedExp){
		this.droppedExp = droppedExp;
	}

	public List<ItemStack> getDrops(){
		return this.drops;
	}

	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers(){
		return handlers;
	}

	public static HandlerList getHandlerList(){
		return handlers;
	}
}
