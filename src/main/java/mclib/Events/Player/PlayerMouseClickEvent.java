/*
 * Bukkit player event that describes one mouse click. It holds the click side, the click-tracking
 * object it came from, the item in hand, the clicked block and face, and the shift and sprint
 * state. Every value is fixed at construction. The click count is an int read once from the
 * tracking object, so later changes to that object do not alter it.
 */
package mclib.Events.Player;

import mclib.Handler.ItemUtil;
import mclib.Tasks.PlayerClickObject;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerMouseClickEvent extends PlayerEvent{
  private final ClickType clickType;
  private final PlayerClickObject clickObject;
  private final int clickCount;
  private final ItemStack useItem;
  private final BlockFace clickedBlockFace;
  private final Block clickedBlock;
  private final boolean isShiftClick;
  private final boolean isSprinting;

  public enum ClickType
  {
    LeftClick, 
    RightClick
  }

  public PlayerMouseClickEvent(ClickType clickType, PlayerClickObject clickObject, Player player, ItemStack useItem, Block clickedBlock, BlockFace clickedBlockFace, boolean isShiftClick, boolean isSprinting) {
    super(player);
    this.clickType = clickType;
    this.clickObject = clickObject;
    // Picks the counter for the click side; for example, a RightClick copies getRightClickCount().
    // clickObject must not be null here.
    this.clickCount = (clickType == ClickType.LeftClick ? clickObject.getLeftClickCount() : clickObject.getRightClickCount());
    // Stacks that ItemUtil.isItem rejects are stored as null, so getUseItem returns null instead
    // of such a stack.
    this.useItem = (ItemUtil.isItem(useItem) ? useItem : null);
    this.clickedBlock = clickedBlock;
    this.clickedBlockFace = clickedBlockFace;
    this.isShiftClick = isShiftClick;
    this.isSprinting = isSprinting;
  }

  public ClickType getClickType() {
    return this.clickType;
  }

  public PlayerClickObject getClickObject() {
    return this.clickObject;
  }

  public int getClickCount() {
    return this.clickCount;
  }

  public ItemStack getUseItem() {
    return this.useItem;
  }

  public Block getClickedBlock() {
    return this.clickedBlock;
  }

  public BlockFace getClickedBlockFace() {
    return this.clickedBlockFace;
  }

  public boolean isShiftClick() {
    return this.isShiftClick;
  }

  public boolean isSprinting() {
    return this.isSprinting;
  }

  /**
   * A single static list serves every instance; Bukkit looks it up through getHandlerList, and
   * getHandlers returns the same list.
   */
  private static final HandlerList handlers = new HandlerList();

  public HandlerList getHandlers()
  {
    return handlers;
  }

  public static HandlerList getHandlerList() {
    return handlers;
  }
}
