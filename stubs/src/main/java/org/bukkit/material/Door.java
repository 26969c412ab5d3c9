// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.material;

/** The data of a door, trapdoor or gate: bit 0x4 is open. */
public class Door extends MaterialData implements Openable {
    public Door(byte data) {
        super(data);
    }

    public boolean isOpen() {
        return (getData() & 0x4) != 0;
    }

    public void setOpen(boolean isOpen) {
        setData((byte) (isOpen ? getData() | 0x4 : getData() & ~0x4));
    }
}
