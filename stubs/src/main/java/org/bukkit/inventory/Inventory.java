// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] contents;

    public Inventory(int size) {
        // getContents hands out this live array, so writing into it changes slots; Bukkit returns
        // a new array.
        this.contents = new ItemStack[size];
    }

    /** The slots themselves; null is an empty slot. */
    public ItemStack[] getContents() { return contents; }
    public ItemStack getItem(int index) { return contents[index]; }
    public void setItem(int index, ItemStack item) { contents[index] = item; }

    /** Fills similar stacks up to their size, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && left > 0; slot++) {
                    if (pass == 1 && contents[slot] == null) {
                        contents[slot] = new ItemStack(items[i]);
                        contents[slot].setAmount(0);
                    }
                    if (items[i].isSimilar(contents[slot])) {
                        int moved = Math.min(left, contents[slot].getMaxStackSize() - contents[slot].getAmount());
                        contents[slot].setAmount(contents[slot].getAmount() + moved);
                        left -= moved;
                    }
                }
            }
            if (left > 0) {
                ItemStack rest = new ItemStack(items[i]);
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Takes as many as asked of similar stacks; returns what could not be taken, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                if (items[i].isSimilar(contents[slot])) {
                    int taken = Math.min(left, contents[slot].getAmount());
                    contents[slot].setAmount(contents[slot].getAmount() - taken);
                    if (contents[slot].getAmount() == 0) contents[slot] = null;
                    left -= taken;
                }
            }
            if (left > 0) {
                ItemStack rest = new ItemStack(items[i]);
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }
}
