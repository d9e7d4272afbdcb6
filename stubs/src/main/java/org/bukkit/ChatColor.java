package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    RED, GREEN, GOLD, YELLOW, GRAY;

    @Override
    public String toString() { return "\u00a7" + "ca6e7".charAt(ordinal()); }
}
