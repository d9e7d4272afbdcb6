package org.bukkit.block.data;

// Stand-in for Bukkit's Openable.
public class Openable {
    private boolean open;

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
