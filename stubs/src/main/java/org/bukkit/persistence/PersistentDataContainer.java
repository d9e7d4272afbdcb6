package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

// Stand-in for Bukkit's PersistentDataContainer.
public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { put(key, value); }
    /**
     * Ignores the type, where Bukkit also checks the stored type.
     */
    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return containsKey(key); }

    @SuppressWarnings("unchecked")
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return (T) get(key); }
}
