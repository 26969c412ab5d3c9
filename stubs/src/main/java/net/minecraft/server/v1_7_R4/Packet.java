package net.minecraft.server.v1_7_R4;

/** Stand-in for the game server (see README): only the members MCLib reaches by reflection. */
public abstract class Packet {
}
