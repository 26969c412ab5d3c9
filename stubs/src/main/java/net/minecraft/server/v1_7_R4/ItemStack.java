// Stand-in for the game server (see README): only the members MCLib reaches by reflection.
package net.minecraft.server.v1_7_R4;

public class ItemStack {
    private final Item item;
    private final int data;

    public ItemStack(Item item, int data) {
        this.item = item;
        this.data = data;
    }

    public Item getItem() { return item; }
    public int getData() { return data; }

    /** The name key, such as "item.diamondSword". */
    public String a() {
        return item.a(this);
    }
}
