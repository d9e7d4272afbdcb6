package org.bukkit.entity;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// Stand-in for Bukkit's Player.
public class Player extends CommandSender {
    private final World world;
    private final Map<?, ?> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op, sneaking;

    public Player(String name, World world, Map<?, ?> permissions) {
        super(name);
        this.world = world;
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        // "not op" denies everyone here, where Bukkit grants it to non-operators.
        String def = permissions.get(permission) instanceof Map<?, ?> p ? String.valueOf(p.get("default")) : "op";
        return def.equals("true") || op && def.equals("op");
    }

    public void setOp(boolean op) { this.op = op; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public PlayerInventory getInventory() { return inventory; }
    public World getWorld() { return world; }
    /**
     * Fixed at 0, 64, 0, where Bukkit gives the player's position.
     */
    public Location getLocation() { return new Location(world, 0, 64, 0); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { Server.print(name, "sound " + sound); }
    public void closeInventory() { Server.print(name, "inventory closed"); }
}
