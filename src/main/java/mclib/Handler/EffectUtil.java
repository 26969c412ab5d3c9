/*
 * Shows a heart effect at a player, using the world HEART effect and, if that call throws, heart
 * particles half a block higher sent through ParticleUtil.
 */
package mclib.Handler;

import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * 效果
 *
 */
public class EffectUtil {

    /**
     * 爱心特效
     *
     * @param player 特效源
     */
    public static void heart(Player player) {
        try {
            player.getWorld().playEffect(player.getLocation(), Effect.HEART, 10, 100);
        } catch (Exception e) {
            ParticleUtil.sendParticleToAll(ParticleUtil.HEART, player.getLocation().add(0, 0.5, 0), 0.1F, 3);
        }
    }
}
