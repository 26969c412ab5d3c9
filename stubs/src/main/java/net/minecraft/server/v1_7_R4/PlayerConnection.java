// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    /** What was sent to the client. */
    public final List<Packet> sent = new ArrayList<>();

    public void sendPacket(Packet packet) {
        // Only recorded here; the game server sends it to the client.
        sent.add(packet);
    }
}
