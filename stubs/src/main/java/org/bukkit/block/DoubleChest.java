package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

// Stand-in for Bukkit's DoubleChest.
public record DoubleChest(InventoryHolder getLeftSide, InventoryHolder getRightSide) implements InventoryHolder {
}
