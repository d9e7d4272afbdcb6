package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

// Stand-in for Bukkit's InventoryClickEvent.
public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;

    public InventoryClickEvent(Player whoClicked, Inventory inventory) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
    }

    public Player getWhoClicked() { return whoClicked; }
    /**
     * Just the passed inventory; Bukkit returns the view's top one.
     */
    public Inventory getInventory() { return inventory; }
}
