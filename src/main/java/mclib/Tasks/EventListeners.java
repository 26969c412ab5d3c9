/*
 * Bridges Bukkit's movement, inventory, damage and death events to the library's own events. Each
 * handler builds a library event, fires it through BaseUtil.callEvent, and copies its outcome
 * (cancellation, damage, experience, death message) back onto the Bukkit event. Checks that depend
 * on what a click or move actually did are deferred to a later tick with the scheduler, so they
 * compare armor or cancellation state after the server has applied it. Handlers run at HIGHEST or
 * MONITOR priority, so they see the result of lower-priority listeners.
 */
package mclib.Tasks;

import java.util.Arrays;

import mclib.Events.Player.AsyncPlayerMoveEvent;
import mclib.Events.Player.PVPDeathEvent;
import mclib.Events.Player.PlayerDiveEvent;
import mclib.Events.Player.PlayerJumpEvent;
import mclib.Events.Player.PlayerSwimEvent;
import mclib.Events.Player.PlayerTryEquipEvent;
import mclib.Events.Player.RealPlayerDeathEvent;
import mclib.Events.RealEntityDamageByEntityEvent;
import mclib.Events.RealEntityDeathEvent;
import mclib.Handler.BaseUtil;
import mclib.Handler.ItemUtil;
import mclib.MCLib;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class EventListeners implements Listener {

  @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
  public void onPlayerMove(final PlayerMoveEvent e) {
    // A jump is a move that gains height while the reported vertical velocity is at or below -0.3
    // and the player is not flying; e.g. Y 64.0 to 64.42 with velocity -0.5 qualifies. Cancelling
    // the jump event cancels the move and skips the dive and swim checks below.
    if (e.getPlayer().getVelocity().getY() <= -0.3 && e.getFrom().getY() < e.getTo().getY() && !e.getPlayer().isFlying()) {
      PlayerJumpEvent event = new PlayerJumpEvent(e.getPlayer(), e.getFrom(), e.getTo());
      BaseUtil.callEvent(event);
      if (event.isCancelled()) {
        e.setCancelled(true);
        return;
      }
    }
    // Dive: both the feet and eye blocks are liquid and the player rises.
    if (e.getPlayer().getLocation().getBlock().isLiquid() && e.getPlayer().getEyeLocation().getBlock().isLiquid() && e.getFrom().getY() < e.getTo().getY()) {
      PlayerDiveEvent event = new PlayerDiveEvent(e.getPlayer(), e.getFrom(), e.getTo());
      BaseUtil.callEvent(event);
      if (event.isCancelled()) {
        e.setCancelled(true);
        return;
      }
    }
    // Swim: feet in liquid but eyes above it, with vertical velocity at or below -0.3.
    if (e.getPlayer().getLocation().getBlock().isLiquid() && !e.getPlayer().getEyeLocation().getBlock().isLiquid() && e.getPlayer().getVelocity().getY() <= -0.3) {
      PlayerSwimEvent event = new PlayerSwimEvent(e.getPlayer(), e.getFrom(), e.getTo());
      BaseUtil.callEvent(event);
      if (event.isCancelled()) {
        e.setCancelled(true);
        return;
      }
    }
    // Deferred to a later tick so the cancellation check sees the final state after every handler,
    // MONITOR ones included; a move cancelled by then fires no AsyncPlayerMoveEvent.
    Bukkit.getScheduler().scheduleSyncDelayedTask(MCLib.getInstance(), new Runnable() {
      @Override
      public void run() {
        if (!e.isCancelled())
          BaseUtil.callEvent(new AsyncPlayerMoveEvent(e));
      }
    });

  }

  @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
  private void onWear(InventoryClickEvent e) {
    final Player player = (Player) e.getWhoClicked();
    final int oldSlot = e.getSlot();
    // Armor is captured before the click is applied so the deferred tasks can detect a change and
    // restore the old contents on cancel.
    final ItemStack[] oldArmor = player.getInventory().getArmorContents();
    // Plain click on an armor slot: the cursor item is what the player tries to wear, the slot's
    // current item what they take off.
    if (e.getSlotType() == InventoryType.SlotType.ARMOR && !e.isShiftClick()) {
      final ItemStack oldWear = e.getCurrentItem();
      final ItemStack tryWear = e.getCursor();
      // The amount is saved now and written back before the stack is returned to the cursor on
      // cancel.
      final int amount = tryWear.getAmount();
      Bukkit.getScheduler().scheduleSyncDelayedTask(MCLib.getInstance(), new Runnable() {
        @Override
        public void run() {
          // Counts as an equip only if the armor really changed and the cursor is now empty,
          // meaning the cursor item went on; on cancel the old armor is restored and the item
          // handed back to the cursor.
          if (!Arrays.equals(player.getInventory().getArmorContents(), oldArmor)&&!ItemUtil.isItem(player.getItemOnCursor())) {
            PlayerTryEquipEvent event = new PlayerTryEquipEvent(player, oldWear, tryWear, PlayerTryEquipEvent.Action.Manually);
            BaseUtil.callEvent(event);
            if (event.isCancelled()) {
              player.getInventory().setArmorContents(oldArmor);
              tryWear.setAmount(amount);
              player.setItemOnCursor(tryWear);
            }
          }
        }
      });
      return;
    }
    // Shift-click of an item from a non-armor slot, which may move it straight into an armor slot.
    if (e.isShiftClick() && ItemUtil.isItem(e.getCurrentItem()) && e.getSlotType() != InventoryType.SlotType.ARMOR) {
      final ItemStack tryWear = e.getCurrentItem();
      final int amount = tryWear.getAmount();
      Bukkit.getScheduler().scheduleSyncDelayedTask(MCLib.getInstance(), new Runnable() {
        @Override
        public void run() {
          // Counts as an equip only if the armor changed and the source slot emptied; on cancel
          // the armor is reset and the item put back at oldSlot with its saved amount.
          if (!Arrays.equals(player.getInventory().getArmorContents(), oldArmor)&&!ItemUtil.isItem(player.getInventory().getItem(oldSlot))) {
            PlayerTryEquipEvent event = new PlayerTryEquipEvent(player, null, tryWear, PlayerTryEquipEvent.Action.ShiftClick);
            BaseUtil.callEvent(event);
            if (event.isCancelled()) {
              player.getInventory().setArmorContents(oldArmor);
              tryWear.setAmount(amount);
              player.getInventory().setItem(oldSlot, tryWear);
            }
          }
        }
      });
      return;
    }
  }

  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  private void onDamage(EntityDamageByEntityEvent e) {
    // Fires the wrapped damage event and, if the Bukkit event is still not cancelled, applies the
    // wrapped event's damage and cancellation back to it.
    RealEntityDamageByEntityEvent event = BaseUtil.callEvent(BaseUtil.parseEntityDamageByEntityEvent(e));
    if (!e.isCancelled()) {
      e.setDamage(event.getDamage());
      e.setCancelled(event.isCancelled());
    }
  }

  @EventHandler(priority = EventPriority.MONITOR)
  private void onEntityDeath(EntityDeathEvent e) {
    // The killer comes from the entity's last damage cause; with no damager both killer fields are
    // null, and a damager is cast to LivingEntity.
    RealEntityDamageByEntityEvent realEvent = BaseUtil.parseEntityDamageByEntityEvent(e.getEntity().getLastDamageCause());
    RealEntityDeathEvent ee;
    if (realEvent != null && realEvent.getDamager() != null)
      ee = new RealEntityDeathEvent(e, (LivingEntity) realEvent.getDamager(), realEvent.getUseEntity());
    else
      ee = new RealEntityDeathEvent(e, null, null);
    // Player deaths are left to onPlayerDeath, so no RealEntityDeathEvent is fired for them.
    if (e.getEntity() instanceof Player)
      ee = null;
    // Only the dropped experience is copied back from the fired event.
    if (ee != null)
      e.setDroppedExp(BaseUtil.callEvent(ee).getDroppedExp());
  }

  @EventHandler(priority = EventPriority.MONITOR)
  private void onPlayerDeath(PlayerDeathEvent e) {
    RealEntityDamageByEntityEvent realEvent = BaseUtil.parseEntityDamageByEntityEvent(e.getEntity().getLastDamageCause());
    RealPlayerDeathEvent pe;
    // A player killer yields a PVPDeathEvent, any other damager a RealPlayerDeathEvent with that
    // killer, and no damager one with null killer fields.
    if (realEvent != null && realEvent.getDamager() != null)
      if (realEvent.getDamager() instanceof Player)
        pe = BaseUtil.callEvent(new PVPDeathEvent(e, (Player) realEvent.getDamager(), realEvent.getUseEntity()));
      else
        pe = BaseUtil.callEvent(new RealPlayerDeathEvent(e, (LivingEntity) realEvent.getDamager(), realEvent.getUseEntity()));
    else
      pe = BaseUtil.callEvent(new RealPlayerDeathEvent(e, null, null));
    // Copies the death message and experience settings that listeners may have changed back onto
    // the Bukkit event.
    e.setDeathMessage(pe.getDeathMessage());
    e.setDroppedExp(pe.getDroppedExp());
    e.setKeepLevel(pe.getKeepLevel());
    e.setNewExp(pe.getNewExp());
    e.setNewLevel(pe.getNewLevel());
    e.setNewTotalExp(pe.getNewTotalExp());
  }

}
