package org.bukkit;

// Stand-in for Bukkit's Material.
public enum Material {
    /**
     * Only these constants exist, unlike Bukkit's full list.
     */
    AIR, STONE, CHEST, TRAPPED_CHEST, BARREL, SHULKER_BOX, RED_SHULKER_BOX, OAK_DOOR,
    OAK_TRAPDOOR, OAK_FENCE_GATE, TRIPWIRE_HOOK, STICK, SHEARS;

    public short getMaxDurability() {
        return (short) (this == SHEARS ? 238 : 0);
    }
}
