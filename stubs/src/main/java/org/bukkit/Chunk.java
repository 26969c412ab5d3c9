// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    /** The entities of the world whose block lies in this 16x16 column. */
    public Entity[] getEntities() {
        List<Entity> inside = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            if (e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z) {
                inside.add(e);
            }
        }
        return inside.toArray(new Entity[0]);
    }
}
