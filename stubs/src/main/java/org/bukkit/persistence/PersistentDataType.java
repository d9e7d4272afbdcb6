package org.bukkit.persistence;

// Stand-in for Bukkit's PersistentDataType.
public final class PersistentDataType<T> {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>();
}
