package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's BlockState of a container.
public class BlockState implements InventoryHolder {
    private final Block block;
    /**
     * Fixed at 27 slots, unlike Bukkit's container-dependent sizes.
     */
    private final Inventory inventory = new Inventory(this, new ItemStack[27]);

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public Inventory getInventory() { return inventory; }
}
