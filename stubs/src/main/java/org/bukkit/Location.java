package org.bukkit;

// Stand-in for Bukkit's Location.
public record Location(World world, double x, double y, double z) {
    /**
     * Returns a new location, where Bukkit's add changes this one and returns it.
     */
    public Location add(double dx, double dy, double dz) { return new Location(world, x + dx, y + dy, z + dz); }
}
