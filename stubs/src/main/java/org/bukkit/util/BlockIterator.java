// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;

/** The blocks a ray from the location along its direction passes through, up to maxDistance blocks. */
public class BlockIterator implements Iterator<Block> {
    private final Iterator<Block> blocks;

    /**
     * Sampling every 0.05 blocks can miss corner-clipped blocks Bukkit returns.
     */
    public BlockIterator(Location start, double yOffset, int maxDistance) {
        Vector d = start.getDirection();
        Set<Block> passed = new LinkedHashSet<>();
        for (double t = 0; t <= maxDistance; t += 0.05) {
            passed.add(start.clone().add(d.getX() * t, yOffset + d.getY() * t, d.getZ() * t).getBlock());
        }
        blocks = passed.iterator();
    }

    public boolean hasNext() { return blocks.hasNext(); }
    public Block next() { return blocks.next(); }
}
