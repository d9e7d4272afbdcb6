package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.Openable;

// Stand-in for Bukkit's Block.
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private Openable data;
    private BlockState state;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setType(Material type) {
        String name = type.name();
        this.type = type;
        data = name.contains("DOOR") || name.contains("FENCE_GATE") || type == Material.BARREL ? new Openable() : null;
        state = name.contains("CHEST") || name.contains("SHULKER_BOX") || type == Material.BARREL ? new BlockState(this) : null;
    }

    public Material getType() { return type; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    /**
     * Gives null for other types, where Bukkit never returns null.
     */
    public Openable getBlockData() { return data; }

    public void setBlockData(Openable data) {
        this.data = data;
        Server.print(world.getName(), x + " " + y + " " + z + " " + type + (data.isOpen() ? " open" : " closed"));
    }

    /**
     * Returns one shared live state, and null for non-containers, where Bukkit returns snapshots.
     */
    public BlockState getState() { return state; }
}
