// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.material;

public class MaterialData {
    private byte data;

    public MaterialData(byte data) {
        this.data = data;
    }

    public byte getData() { return data; }
    public void setData(byte data) { this.data = data; }
}
