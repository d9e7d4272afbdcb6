package org.bukkit.entity;

import java.util.UUID;

// Stand-in for Bukkit's AbstractHorse.
public class AbstractHorse {
    /**
     * Each new object gets a new random id.
     */
    private final UUID uniqueId = UUID.randomUUID();

    public UUID getUniqueId() { return uniqueId; }
}
