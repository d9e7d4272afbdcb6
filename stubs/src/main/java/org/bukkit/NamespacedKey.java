package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's NamespacedKey.
public record NamespacedKey(String namespace, String key) {
    /**
     * Key characters go unchecked here, while Bukkit rejects invalid ones.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
}
