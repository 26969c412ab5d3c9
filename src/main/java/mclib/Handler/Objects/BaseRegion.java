/*
 * Models an axis-aligned box of whole blocks in one world, with inclusive integer bounds that the
 * constructor orders so min ≤ max on each axis. Membership tests, entity lookup, size, corners and
 * equality all read those six bounds and the world. Regions are written to a Bukkit configuration
 * map and rebuilt from one, and deserialize goes back through the constructor. The setters write
 * one bound each without reordering, so callers must keep min ≤ max for the other methods to give
 * sensible results.
 */
package mclib.Handler.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class BaseRegion implements ConfigurationSerializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	private int minX = 0;
	private int minY = 0;
	private int minZ = 0;
	private int maxX = 0;
	private int maxY = 0;
	private int maxZ = 0;
	private World world;

	/**
	 * Corners may come in either order; each axis takes the min and max of the block coordinates,
	 * e.g. (5,70,-3) and (1,64,2) give min (1,64,-3) and max (5,70,2). Only loc1's world is used.
	 */
	public BaseRegion(Location loc1, Location loc2) {
		this.minX = Math.min(loc1.getBlockX(), loc2.getBlockX());
		this.minY = Math.min(loc1.getBlockY(), loc2.getBlockY());
		this.minZ = Math.min(loc1.getBlockZ(), loc2.getBlockZ());
		this.maxX = Math.max(loc1.getBlockX(), loc2.getBlockX());
		this.maxY = Math.max(loc1.getBlockY(), loc2.getBlockY());
		this.maxZ = Math.max(loc1.getBlockZ(), loc2.getBlockZ());
		this.world = loc1.getWorld();
	}

	public boolean inRegion(Location loc) {
		// The world is compared by reference, then each block coordinate against the inclusive
		// bounds.
		return loc.getWorld() == world && loc.getBlockX() >= minX && loc.getBlockX() <= maxX && loc.getBlockY() >= minY
				&& loc.getBlockY() <= maxY && loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
	}

	public boolean inRegion(Player player) {
		return inRegion(player.getLocation());
	}

	/**
	 * Only chunks that overlap the region are scanned, and each entity's block is then checked
	 * against the exact bounds.
	 */
	public List<Entity> getEntities(EntityType... ignoreType) {
		List<Entity> entities = new ArrayList<>();
		// chunk coordinates covering the region
		int chX1 = getMinimumX() >> 4;
		int chX2 = getMaximumX() >> 4;
		int chZ1 = getMinimumZ() >> 4;
		int chZ2 = getMaximumZ() >> 4;
		// The shift floors negative coordinates as well, e.g. -1 >> 4 = -1 and 17 >> 4 = 1, so
		// edge chunks on both sides of zero are included.
		for (int x = chX1; x <= chX2; x++) {
			for (int z = chZ1; z <= chZ2; z++) {
				for (Entity e : getWorld().getChunkAt(x, z).getEntities()) {
					int ex = e.getLocation().getBlockX();
					int ey = e.getLocation().getBlockY();
					int ez = e.getLocation().getBlockZ();
					// The entity's block is compared with the inclusive bounds, as in inRegion.
					if (getMinimumX() <= ex && ex <= getMaximumX() && getMinimumY() <= ey && ey <= getMaximumY()
							&& getMinimumZ() <= ez && ez <= getMaximumZ()) {
						// With no types given, every entity in the box is kept; otherwise any
						// entity whose type is listed is skipped.
						if (ignoreType.length == 0 || !Arrays.asList(ignoreType).contains(e.getType())) {
							entities.add(e);
						}
					}
				}
			}
		}
		return entities;
	}
	
	@Override
	public Map<String, Object> serialize() {
		// The linked map keeps keys in insertion order in the saved output.
		LinkedHashMap<String, Object> o = new LinkedHashMap<>();
		o.put("minX", this.minX);
		o.put("minY", this.minY);
		o.put("minZ", this.minZ);
		o.put("maxX", this.maxX);
		o.put("maxY", this.maxY);
		o.put("maxZ", this.maxZ);
		// The world is saved by name and looked up again by that name on load.
		o.put("world", this.world.getName());
		return o;
	}

	/**
	 * Max is passed as the first corner and min as the second, and the constructor reorders them.
	 * A missing key or a value that is not an Integer throws, and that yields null, so callers
	 * must check the result.
	 */
	public static BaseRegion deserialize(Map<String, Object> args) {
		try {
			World world = Bukkit.getWorld((String) args.get("world"));
			return new BaseRegion(
					new Location(world, (Integer) args.get("maxX"), (Integer) args.get("maxY"), (Integer) args.get("maxZ")),
					new Location(world, (Integer) args.get("minX"), (Integer) args.get("minY"), (Integer) args.get("minZ")));
		} catch (Exception e) {
			return null;
		}
	}
	
	public World getWorld() {
		return world;
	}
	
	public int getMinimumX() {
		return this.minX;
	}

	public int getMinimumY() {
		return this.minY;
	}

	public int getMinimumZ() {
		return this.minZ;
	}

	public int getMaximumX() {
		return this.maxX;
	}

	public int getMaximumY() {
		return this.maxY;
	}

	public int getMaximumZ() {
		return this.maxZ;
	}
	
	public void setMinimumX(int newX) {
		this.minX = newX;
	}

	public void setMinimumY(int newY) {
		this.minY = newY;
	}

	public void setMinimumZ(int newZ) {
		this.minZ = newZ;
	}

	public void setMaximumX(int newX) {
		this.maxX = newX;
	}

	public void setMaximumY(int newY) {
		this.maxY = newY;
	}

	public void setMaximumZ(int newZ) {
		this.maxZ = newZ;
	}

	/**
	 * The corner at the maximum of every axis.
	 */
	public Location getTopLoc() {
		return new Location(world, maxX, maxY, maxZ);
	}

	/**
	 * The corner at the minimum of every axis.
	 */
	public Location getBottomLoc() {
		return new Location(world, minX, minY, minZ);
	}
	
	/**
	 * For example, x 0..9, y 60..63 and z 0..4 give 10 * 4 * 5 = 200.
	 */
	public long getSize() {
		// Both bounds are inclusive, so a single-block region (min == max) has size 1. The long cast
		// is applied before multiplying so the product does not overflow int.
		return (long) (this.maxX - this.minX + 1) * (this.maxY - this.minY + 1) * (this.maxZ - this.minZ + 1);
	}

	/**
	 * A set is used, so corners that coincide when min == max on an axis collapse: a single-block
	 * region returns one location and a one-block-thick slab returns four.
	 */
	public Set<Location> getCorners() {
		Set<Location> sets = new HashSet<>();
		sets.add(new Location(world, maxX, maxY, maxZ));
		sets.add(new Location(world, maxX, minY, maxZ));
		sets.add(new Location(world, maxX, maxY, minZ));
		sets.add(new Location(world, maxX, minY, minZ));
		sets.add(new Location(world, minX, maxY, maxZ));
		sets.add(new Location(world, minX, minY, maxZ));
		sets.add(new Location(world, minX, maxY, minZ));
		sets.add(new Location(world, minX, minY, minZ));
		return sets;
	}
	
	@Override
	public BaseRegion clone() {
		// A new object is built from the top and bottom corners, so it has the same bounds and
		// world.
		return new BaseRegion(getTopLoc(), getBottomLoc());
	}
	
	@Override
	public String toString() {
		return "World: " + world.getName() + ", Top: " + maxX + ", " + maxY + ", " + maxZ + ", Bottom: " + minX + ", " + minY + ", " + minZ + ", Size: " + getSize();
	}
	
	@Override
	public int hashCode() {
		// All six bounds and the world are mixed in, the same fields equals compares.
		int hash = 5;
		hash = 43 * hash + this.minX;
		hash = 43 * hash + this.minY;
		hash = 43 * hash + this.minZ;
		hash = 43 * hash + this.maxX;
		hash = 43 * hash + this.maxY;
		hash = 43 * hash + this.maxZ;
		hash = 43 * hash + Objects.hashCode(this.world);
		return hash;
	}
	
	@Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof BaseRegion) {
            BaseRegion eq = (BaseRegion) obj;
            // The world comparison tolerates null, and every bound must match exactly.
            return Objects.equals(eq.world, world) && eq.minX == minX && eq.minY == minY && eq.minZ == minZ && eq.maxX == maxX && eq.maxY == maxY && eq.maxZ == maxZ;
        } else {
            return false;
        }
    }
	
}
