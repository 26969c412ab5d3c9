package mclib.Handler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * 粒子效果, sent as the server's particle packet; the server's classes are reached by reflection,
 * as LocaleUtil reaches them.
 */
public class ParticleUtil {

    public static final String HEART = "heart";

    /**
     * Sends count particles of the given name at the location to every online player.
     */
    public static void sendParticleToAll(String particle, Location location, float speed, int count) {
        try {
            // The server package is found at runtime, so this lookup fails on a server without a
            // class of this name there.
            Class<?> packetClass = Class.forName(LocaleUtil.DynamicPackage.MINECRAFT_SERVER + ".PacketPlayOutWorldParticles");
            // The arguments are the name, x, y and z, three zero offsets that put every particle
            // at the point, then speed and count. The lookup needs this exact String-first
            // constructor.
            Object packet = packetClass.getConstructor(String.class, float.class, float.class, float.class, float.class, float.class, float.class, float.class, int.class)
                    .newInstance(particle, (float) location.getX(), (float) location.getY(), (float) location.getZ(), 0F, 0F, 0F, speed, count);
            // sendPacket is looked up by the Packet base type, because getMethod matches exact
            // parameter types.
            Class<?> packetType = Class.forName(LocaleUtil.DynamicPackage.MINECRAFT_SERVER + ".Packet");
            for (Player player : Bukkit.getOnlinePlayers()) {
                Object handle = player.getClass().getMethod("getHandle").invoke(player);
                Object connection = handle.getClass().getField("playerConnection").get(handle);
                connection.getClass().getMethod("sendPacket", packetType).invoke(connection, packet);
            }
        } catch (Exception ex) {
            // Any failure is printed and ends the loop. Players after the failing one get nothing.
            ex.printStackTrace();
        }
    }
}
