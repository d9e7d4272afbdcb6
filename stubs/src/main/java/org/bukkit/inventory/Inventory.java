package org.bukkit.inventory;

import java.util.Arrays;

// Stand-in for Bukkit's Inventory.
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, ItemStack... contents) {
        this.holder = holder;
        this.contents = contents;
    }

    public InventoryHolder getHolder() { return holder; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
    public ItemStack[] getContents() { return contents.clone(); }

    public int firstEmpty() { return Arrays.asList(contents).indexOf(null); }

    /**
     * Never stacks, and when the inventory is full the item is lost rather than returned as in
     * Bukkit.
     */
    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot >= 0) contents[slot] = item;
    }
}
