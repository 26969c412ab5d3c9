// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.material;

public interface Openable {
    boolean isOpen();

    void setOpen(boolean isOpen);
}
