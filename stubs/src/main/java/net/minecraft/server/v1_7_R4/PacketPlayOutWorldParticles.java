// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutWorldParticles extends Packet {
    private final String text;

    public PacketPlayOutWorldParticles(String name, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count) {
        this.text = name + " " + x + " " + y + " " + z + " " + offsetX + " " + offsetY + " " + offsetZ + " " + speed + " " + count;
    }

    @Override
    public String toString() {
        return text;
    }
}
