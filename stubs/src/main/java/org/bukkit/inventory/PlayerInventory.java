package org.bukkit.inventory;

// Stand-in for Bukkit's PlayerInventory.
public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() { super(null, new ItemStack[36]); }
    /**
     * Accepts any slot, where Bukkit allows only 0 to 8.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack getItemInMainHand() { return getItem(heldItemSlot); }
    public void setItemInMainHand(ItemStack item) { setItem(heldItemSlot, item); }
}
