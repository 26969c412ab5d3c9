package org.bukkit.material;

import org.bukkit.Material;

/** Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in. */
/** The data of a door, trapdoor or gate: bit 0x4 is open. */
public class Door extends MaterialData implements Openable {
    public Door(Material type, byte data) {
        super(type, data);
    }

    public boolean isOpen() {
        return (getData() & 0x4) != 0;
    }

    public void setOpen(boolean isOpen) {
        setData((byte) (isOpen ? getData() | 0x4 : getData() & ~0x4));
    }
}
