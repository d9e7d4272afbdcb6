package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's World.
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z)); }
    /**
     * Only prints, where Bukkit's dropItem spawns an item entity and returns it.
     */
    public void dropItem(Location location, ItemStack item) { Server.print(name, "dropped " + item); }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) { Server.print(name, "particle " + particle); }
}
