// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;
    private MaterialData data;

    BlockState(Block block) {
        this.block = block;
        Material type = block.getType();
        boolean openable = type == Material.WOODEN_DOOR || type == Material.TRAP_DOOR || type == Material.FENCE_GATE;
        this.data = openable ? new Door(block.getData()) : new MaterialData(block.getData());
    }

    public MaterialData getData() { return data; }
    public void setData(MaterialData data) { this.data = data; }

    /** Writes the snapshot's data back to the block. */
    public boolean update() {
        // Always true; Bukkit gives false once the block type changed.
        block.setData(data.getData());
        return true;
    }
}
