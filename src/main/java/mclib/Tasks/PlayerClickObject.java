/*
 * Counts a player's consecutive left and right clicks and reports each burst as one
 * PlayerMouseClickEvent. Every click cancels the pending task for its button, bumps that count and
 * reschedules the task clickInterval ticks ahead, so the event fires only once clicks stop. The
 * firing task snapshots this object with clone, resets that button's count and passes the snapshot
 * to the event.
 */
package mclib.Tasks;

import mclib.Events.Player.PlayerMouseClickEvent;
import mclib.MCLib;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerClickObject implements Cloneable {

  private final Player player;
  private int leftClickCount;
  private int rightClickCount = 0;
  /**
   * -1 means no pending task.
   */
  private int leftClickTaskID = -1;
  /**
   * Scheduler ID of the pending right-click report, -1 when none.
   */
  private int rightClickTaskID = -1;

  public Player getPlayer() {
    return this.player;
  }

  public int getLeftClickCount() {
    return this.leftClickCount;
  }

  public int getRightClickCount() {
    return this.rightClickCount;
  }

  public PlayerClickObject(Player player) {
    this.player = player;
  }

  public boolean isLeftClick(PlayerMouseClickEvent.ClickType clickType) {
    return clickType == PlayerMouseClickEvent.ClickType.LeftClick;
  }

  private int getClickTaskID(PlayerMouseClickEvent.ClickType clickType) {
    return isLeftClick(clickType) ? this.leftClickTaskID : this.rightClickTaskID;
  }

  private void setClickTaskID(PlayerMouseClickEvent.ClickType clickType, int taskID) {
    if (isLeftClick(clickType))
      this.leftClickTaskID = taskID;
    else
      this.rightClickTaskID = taskID;
  }

  protected void click(PlayerMouseClickEvent.ClickType clickType, PlayerInteractEvent e) {
    click(clickType, e.getItem(), e.getClickedBlock(), e.getBlockFace(), e.getPlayer().isSneaking(), e.getPlayer().isSprinting());
  }

  protected void click(final PlayerMouseClickEvent.ClickType clickType, final ItemStack useItem, final Block clickedBlock, final BlockFace clickedBlockFace, final boolean isShiftClick, final boolean isSprinting) {
    // A new click before the delay ends cancels the pending report, extending the burst.
    if (getClickTaskID(clickType) != -1)
      Bukkit.getScheduler().cancelTask(getClickTaskID(clickType));
    if (clickType == PlayerMouseClickEvent.ClickType.LeftClick) {
      this.leftClickCount++;
    } else {
      this.rightClickCount++;
    }
    setClickTaskID(clickType, Bukkit.getScheduler().scheduleSyncDelayedTask(MCLib.getInstance(), new Runnable() {
      @Override
      public void run() {
        // Cleared first so a click during event handling schedules a fresh task instead of
        // cancelling one that already ran.
        PlayerClickObject.this.setClickTaskID(clickType, -1);
        try {
          // The clone is taken before the reset: with clickInterval 5, left clicks at ticks 0, 2
          // and 4 give one event at tick 9 whose object reports leftClickCount 3, while this
          // object goes back to 0.
          PlayerClickObject clickObject = getClickObject().clone();
          if (clickType == PlayerMouseClickEvent.ClickType.LeftClick) {
            PlayerClickObject.this.leftClickCount = 0;
          } else {
            PlayerClickObject.this.rightClickCount = 0;
          }
          // The item is the one used for the click, not the one held when the event fires.
          Bukkit.getPluginManager().callEvent(new PlayerMouseClickEvent(clickType, clickObject, clickObject.getPlayer(), useItem, clickedBlock, clickedBlockFace, isShiftClick, isSprinting));
        } catch (CloneNotSupportedException ex) {}
      }
    }, MouseClickTask.clickInterval));
  }

  public PlayerClickObject getClickObject() {
    return this;
  }

  @Override
  public PlayerClickObject clone() throws CloneNotSupportedException {
    // Shallow copy: the counts are copied and the Player reference is shared.
    return (PlayerClickObject) super.clone();
  }

}
