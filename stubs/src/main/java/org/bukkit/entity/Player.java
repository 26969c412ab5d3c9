// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(armor);
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private ItemStack itemOnCursor;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean op, flying, sneaking, sprinting; // set by the client; the stand-in has none

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean isFlying() { return flying; }
    public boolean isSneaking() { return sneaking; }
    public boolean isSprinting() { return sprinting; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public ItemStack getItemOnCursor() { return itemOnCursor; }
    public void setItemOnCursor(ItemStack item) { this.itemOnCursor = item; }
    public List<String> getMessages() { return messages; }
    public void addPermission(String permission) { permissions.add(permission); }

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Ops have every permission. */
    public boolean hasPermission(String name) {
        // An op passes every check here, unlike Bukkit, where a permission whose default is false
        // is withheld from ops too.
        return op || permissions.contains(name);
    }

    /** A line that starts with "/" is a command. */
    public void chat(String msg) {
        // A line without "/" is dropped here, unlike Bukkit, where it goes out as chat.
        if (msg.startsWith("/")) {
            Bukkit.getServer().dispatchCommand(this, msg.substring(1));
        }
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        Bukkit.getServer().sendPluginMessage(this, channel, message);
    }
}
