/*
 * Extends the entity death event with the fields of a player's death: the message, the new
 * experience, total experience and level, and whether the level is kept. Unlike the drops and
 * dropped experience, which stay in the superclass, each of these has a setter. The first
 * constructor reads them from a Bukkit PlayerDeathEvent; the second takes them one by one, with
 * the killer and the used entity always supplied by the caller.
 */
package mclib.Events.Player;

import java.util.List;

import mclib.Events.RealEntityDeathEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 转换了killer 的玩家死亡事件; EventListeners copies the message, experience and level back to the
 * Bukkit event, so listeners may change them.
 */
public class RealPlayerDeathEvent extends RealEntityDeathEvent {
	/**
	 * Copied in at construction and changed only through the setters below.
	 */
	private String deathMessage;
	private int newExp;
	private int newTotalExp;
	private int newLevel;
	private boolean keepLevel;

	public RealPlayerDeathEvent(PlayerDeathEvent event, LivingEntity killer, Entity useEntity) {
		// Drops, dropped experience, new experience values and death message come from the Bukkit
		// event; the killer and the used entity are whatever the caller resolved.
		this(event.getEntity(),killer,event.getDrops(),event.getDroppedExp(),event.getNewExp(), event.getNewTotalExp(),event.getNewLevel(),event.getDeathMessage(),useEntity);
		// keepLevel is set only here, so an event built with the nine-argument constructor has it
		// false until setKeepLevel is called.
		this.keepLevel = event.getKeepLevel();
	}

	public RealPlayerDeathEvent(Player player, LivingEntity killer, List<ItemStack> drops, int droppedExp, int newExp, int newTotalExp, int newLevel, String deathMessage, Entity useEntity) {
		super(player, killer, drops, droppedExp, useEntity);
		this.newExp = newExp;
		this.newTotalExp = newTotalExp;
		this.newLevel = newLevel;
		this.deathMessage = deathMessage;
	}

	/**
	 * The cast holds for both constructors, since each hands a Player to the superclass as the
	 * entity.
	 */
	@Override
	public Player getEntity(){
		return (Player)super.getEntity();
	}

	public String getDeathMessage(){
		return this.deathMessage;
	}

	public void setDeathMessage(String deathMessage){
		this.deathMessage = deathMessage;
	}

	public int getNewExp(){
		return this.newExp;
	}

	public void setNewExp(int newExp){
		this.newExp = newExp;
	}

	public int getNewTotalExp(){
		return this.newTotalExp;
	}

	public void setNewTotalExp(int newTotalExp){
		this.newTotalExp = newTotalExp;
	}

	public int getNewLevel(){
		return this.newLevel;
	}

	public void setNewLevel(int newLevel){
		this.newLevel = newLevel;
	}

	public boolean getKeepLevel(){
		return this.keepLevel;
	}

	public void setKeepLevel(boolean keepLevel){
		this.keepLevel = keepLevel;
	}
}
