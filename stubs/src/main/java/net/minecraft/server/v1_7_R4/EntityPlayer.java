// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {
    public final PlayerConnection playerConnection = new PlayerConnection();
    /** The client's language, as its settings give it. */
    public String locale = "en_US";
}
