package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's PrepareAnvilEvent.
public class PrepareAnvilEvent extends Event {
    private final Inventory inventory;
    /**
     * Null until it is set, where Bukkit starts with the game's result.
     */
    private ItemStack result;

    public PrepareAnvilEvent(Inventory inventory) { this.inventory = inventory; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
