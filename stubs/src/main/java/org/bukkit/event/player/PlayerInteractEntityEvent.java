package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Stand-in for Bukkit's PlayerInteractEntityEvent.
public class PlayerInteractEntityEvent extends Event {
    private final Player player;
    private final Object rightClicked;

    public PlayerInteractEntityEvent(Player player, Object rightClicked) {
        this.player = player;
        this.rightClicked = rightClicked;
    }

    public Player getPlayer() { return player; }
    /**
     * Typed Object here, where Bukkit returns an Entity.
     */
    public Object getRightClicked() { return rightClicked; }
}
