/*
 * Tracks one PlayerClickObject per player, keyed by lower-cased name, created on join and dropped
 * on quit. Each interaction is classified as a left or right click and handed to that object,
 * which groups rapid clicks into one PlayerMouseClickEvent after clickInterval ticks of quiet.
 */
package mclib.Tasks;

import java.util.HashMap;

import mclib.Events.Player.PlayerMouseClickEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class MouseClickTask implements Listener {

  private static final HashMap<String, PlayerClickObject> playerClickObjects = new HashMap<>();

  /**
   * Ticks without a further click before the grouped click event fires; PlayerClickObject reads it
   * when scheduling.
   */
  protected static long clickInterval = 5;

  @EventHandler(priority = EventPriority.MONITOR)
  private void onJoin(PlayerJoinEvent e) {
    playerClickObjects.put(e.getPlayer().getName().toLowerCase(), new PlayerClickObject(e.getPlayer()));
  }

  @EventHandler(priority = EventPriority.MONITOR)
  private void onQuit(PlayerQuitEvent e) {
    playerClickObjects.remove(e.getPlayer().getName().toLowerCase());
  }

  @EventHandler(priority = EventPriority.MONITOR)
  private void onClick(PlayerInteractEvent e) {
    Integer action;
    // Right clicks map to 2, PHYSICAL interactions to 0 and are ignored, and every other action
    // (the left clicks) to 1.
    switch (e.getAction()) {
      case RIGHT_CLICK_AIR:
        action = 2;
        break;
      case RIGHT_CLICK_BLOCK:
        action = 2;
        break;
      case PHYSICAL:
        action = 0;
        break;
      default:
        action = 1;
    }
    if (action > 0) {
      Player player = e.getPlayer();
      PlayerClickObject clickObject = getPlayerClickObject(player);
      // Created on demand if the player has no entry, so a click is not lost for want of an
      // object.
      if (clickObject == null) {
        clickObject = new PlayerClickObject(player);
        playerClickObjects.put(player.getName().toLowerCase(), clickObject);
      }
      PlayerMouseClickEvent.ClickType clickType;
      switch (action) {
        case 1:
          clickType = PlayerMouseClickEvent.ClickType.LeftClick;
          break;
        default:
          clickType = PlayerMouseClickEvent.ClickType.RightClick;
          break;
      }
      clickObject.click(clickType, e);
    }
  }

  public static PlayerClickObject getPlayerClickObject(Player player) {
    if (player != null)
      return getPlayerClickObject(player.getName());
    return null;
  }

  public static PlayerClickObject getPlayerClickObject(String playerName) {
    // Lookup ignores case because keys are stored lower-cased.
    return playerClickObjects.get(playerName.toLowerCase());
  }
  
}
