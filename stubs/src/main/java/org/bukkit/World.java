// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every playEffect call, as "EFFECT x y z data radius", so a run can see it. */
    private final List<String> playedEffects = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<Entity> getEntities() { return entities; }
    public List<String> getPlayedEffects() { return playedEffects; }

    /** One Block a position, AIR until set. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(List.of(x, z), k -> new Chunk(this, x, z));
    }

    public Item dropItem(Location location, ItemStack item) {
        return new Item(location, item);
    }

    public void playEffect(Location location, Effect effect, int data, int radius) {
        // Only records the call; Bukkit sends the effect to players within radius.
        playedEffects.add(effect + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " " + data + " " + radius);
    }
}
