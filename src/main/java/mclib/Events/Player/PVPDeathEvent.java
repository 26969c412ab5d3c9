/*
 * Death event for a player killed by another player. It narrows getEntity and getKiller to Player
 * by casting. Its constructors copy the values from a Bukkit PlayerDeathEvent, convert an existing
 * RealPlayerDeathEvent, or take every value directly.
 */
package mclib.Events.Player;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PVPDeathEvent extends RealPlayerDeathEvent {

	public PVPDeathEvent(PlayerDeathEvent event, Player killer,Entity useEntity) {
		// Carries over experience, level, keep-level and death message so listeners see the same
		// outcome as the Bukkit event.
		this(event.getEntity(),killer,event.getDrops(),event.getDroppedExp(),event.getNewExp(), event.getNewTotalExp(),event.getNewLevel(),event.getDeathMessage(),useEntity);
		setKeepLevel(event.getKeepLevel());
	}
	
	public PVPDeathEvent(RealPlayerDeathEvent event) {
		// Casting the killer throws ClassCastException if the given event's killer is not a
		// Player, so use this only for player kills.
		this(event.getEntity(),(Player)event.getKiller(),event.getDrops(),event.getDroppedExp(),event.getNewExp(), event.getNewTotalExp(),event.getNewLevel(),event.getDeathMessage(),event.getUseEntity());
	}
	
	public PVPDeathEvent(Player player, Player killer, List<ItemStack> drops, int droppedExp, int newExp, int newTotalExp, int newLevel, String deathMessage, Entity useEntity) {
		super(player, killer, drops, droppedExp, newExp, newTotalExp, newLevel, deathMessage, useEntity);
	}
	
	@Override
	public Player getEntity(){
		// Every constructor chains to the last one, which passes a Player to super.
		return (Player)super.getEntity();
	}
	
	@Override
	public Player getKiller(){
		return (Player)super.getKiller();
	}
}
