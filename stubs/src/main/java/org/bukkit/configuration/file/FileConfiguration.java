package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Stand-in for Bukkit's FileConfiguration and ConfigurationSection: a YAML mapping read by dotted paths.
public class FileConfiguration {
    protected final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) { this.values = values; }

    public Object get(String path) {
        Object value = values;
        for (String part : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(part) : null;
        }
        return value;
    }

    public boolean contains(String path) { return get(path) != null; }
    /**
     * Stores the whole dotted path as one top-level key, which get cannot read back for paths with
     * dots. Bukkit nests sections instead.
     */
    public void set(String path, Object value) { values.put(path, value); }
    /**
     * deep is ignored, so only top-level keys are returned.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    @SuppressWarnings("unchecked")
    public FileConfiguration getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new FileConfiguration((Map<String, Object>) map) : null;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public int getInt(String path, int def) { return get(path) instanceof Number value ? value.intValue() : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number value ? value.doubleValue() : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> items) items.forEach(item -> list.add(String.valueOf(item)));
        return list;
    }
}
