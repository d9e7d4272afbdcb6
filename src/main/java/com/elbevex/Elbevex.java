/*
 * Lets players lock chests, barrels, shulker boxes, doors, trapdoors, fence gates and horses with
 * tripwire-hook key items, and keeps those locks across restarts in locks.yml. Each key carries a
 * random UUID in its persistent data container. Locking maps a target id (a block coordinate
 * string or a horse UUID) to that key id in lockedObjects. Click events send sneaking key clicks
 * to locking, plain key clicks to unlocking and configured tools to lockpicking. Inventory clicks
 * in locked containers are cancelled unless the player carries the matching key or a master-key
 * name. onEnable must read config before loadData, because loading falls back to the configured
 * durability.
 */
package com.elbevex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.data.Openable;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class Elbevex extends JavaPlugin implements Listener {
    
    /**
     * Maps a lock target to the key id that opens it. Targets are either "world:x:y:z" strings
     * from getBlockId or horse UUID strings, so blocks and horses share one namespace.
     */
    private final Map<String, String> lockedObjects = new ConcurrentHashMap<>();
    /**
     * Unlocks left per block id. An entry is only written when durability is enabled at lock time,
     * so blocks locked while it was off have no entry and never wear out.
     */
    private final Map<String, Integer> lockDurability = new ConcurrentHashMap<>();
    /**
     * Holds key names, not key ids, so every key created under a listed name counts as a master
     * key.
     */
    private final Set<String> masterKeys = new HashSet<>();
    
    // NamespacedKeys
    private NamespacedKey keyIdKey;
    /**
     * Holds the name given at creation; master-key checks compare against this value.
     */
    private NamespacedKey keyNameKey;
    private NamespacedKey lockIdKey;
    
    // Config values
    private FileConfiguration config;
    /**
     * These mirror config values and are refreshed by loadConfig on enable and on reload. Each
     * feature defaults to off when its setting is missing.
     */
    private boolean lockpickingEnabled;
    private boolean lockDurabilityEnabled;
    private boolean masterKeyEnabled;
    /**
     * Compared against Math.random(), which lies in [0,1): 0.1 succeeds about one time in ten, 1.0
     * or more always succeeds, and 0 or less never does.
     */
    private double lockpickChance;
    /**
     * A value of 100 means the lock breaks on its 100th successful unlock, because each unlock
     * decrements the count and removal happens when it reaches 0.
     */
    private int maxLockDurability;
    /**
     * Filled from config names. If this list is empty, no item counts as a lockpick.
     */
    private List<Material> lockpickTools;
    
    @Override
    public void onEnable() {
        // Initialize NamespacedKeys
        keyIdKey = new NamespacedKey(this, "key_id");
        // Every key must exist before events are registered, since the handlers read them.
        keyNameKey = new NamespacedKey(this, "key_name");
        lockIdKey = new NamespacedKey(this, "lock_id");
        
        // Load config
        saveDefaultConfig();
        // saveDefaultConfig only writes the bundled config.yml when none exists; loadConfig then
        // caches its values into fields.
        loadConfig();
        
        // Registered after the keys and config are ready, so the handlers never see null fields.
        getServer().getPluginManager().registerEvents(this, this);
        
        // Load saved data
        loadData();
        
        getLogger().info("Elbevex v1.0.0 has been enabled!");
        getLogger().info("Compatible with Minecraft 1.20 → 1.21.5");
    }
    
    /**
     * Writes the lock map, the durability map and the master-key set back to locks.yml.
     */
    @Override
    public void onDisable() {
        // Save data
        saveData();
        getLogger().info("Elbevex has been disabled!");
    }
    
    /**
     * getConfig returns the cached configuration, so the reload command calls reloadConfig first
     * to re-read the file from disk.
     */
    private void loadConfig() {
        config = getConfig();
        
        // Load optional features
        lockpickingEnabled = config.getBoolean("lockpicking.enabled", false);
        lockDurabilityEnabled = config.getBoolean("lock-durability.enabled", false);
        masterKeyEnabled = config.getBoolean("master-key.enabled", false);
        
        // Load values
        lockpickChance = config.getDouble("lockpicking.chance", 0.1);
        maxLockDurability = config.getInt("lock-durability.max", 100);
        
        // Load lockpick tools
        lockpickTools = new ArrayList<>();
        // Names are upper-cased before Material.valueOf, so "shears" works. Unknown names are
        // logged and skipped rather than stopping the load.
        for (String tool : config.getStringList("lockpicking.tools")) {
            try {
                lockpickTools.add(Material.valueOf(tool.toUpperCase()));
            } catch (IllegalArgumentException e) {
                getLogger().warning("Invalid lockpick tool: " + tool);
            }
        }
    }
    
    /**
     * Non-players are rejected. Every path returns true, so Bukkit never prints the command's
     * usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command!");
            return true;
        }
        
        if (command.getName().equalsIgnoreCase("elbevex")) {
            if (args.length == 0) {
                showHelp(player);
                return true;
            }
            
            // Only the subcommand is lower-cased; args[1] keeps its case, so key names and
            // master-key names are case-sensitive.
            switch (args[0].toLowerCase()) {
                case "create":
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.RED + "Usage: /elbevex create [keyName]");
                        return true;
                    }
                    createKey(player, args[1]);
                    break;
                    
                case "unlock":
                    handleUnlock(player);
                    break;
                    
                case "master":
                    if (!player.hasPermission("elbevex.master")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to use master keys!");
                        return true;
                    }
                    // Only the action is checked here; handleMasterKey also requires the key name,
                    // as a third argument.
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.RED + "Usage: /elbevex master [add/remove] [keyName]");
                        return true;
                    }
                    handleMasterKey(player, args);
                    break;
                    
                case "reload":
                    if (!player.hasPermission("elbevex.admin")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to reload the config!");
                        return true;
                    }
                    // Replaces the cached feature flags and the lockpick tool list. Existing locks
                    // and durability counts in memory are left as they are.
                    reloadConfig();
                    loadConfig();
                    player.sendMessage(ChatColor.GREEN + "Config reloaded!");
                    break;
                    
                default:
                    showHelp(player);
                    break;
            }
        }
        
        return true;
    }
    
    /**
     * The master and admin lines are shown only to players holding those permissions.
     */
    private void showHelp(Player player) {
        player.sendMessage(ChatColor.GOLD + "=== Elbevex Commands ===");
        player.sendMessage(ChatColor.YELLOW + "/elbevex create [keyName] - Create a new key");
        player.sendMessage(ChatColor.YELLOW + "/elbevex unlock - Unlock with key in hand");
        player.sendMessage(ChatColor.YELLOW + "Sneak + Right-click to lock objects");
        if (player.hasPermission("elbevex.master")) {
            player.sendMessage(ChatColor.YELLOW + "/elbevex master [add/remove] [keyName] - Manage master keys");
        }
        if (player.hasPermission("elbevex.admin")) {
            player.sendMessage(ChatColor.YELLOW + "/elbevex reload - Reload config");
        }
    }
    
    /**
     * The permission check lives here rather than in onCommand. Several keys may share a name;
     * only the random UUID tells them apart when locks are matched.
     */
    private void createKey(Player player, String keyName) {
        if (!player.hasPermission("elbevex.create")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to create keys!");
            return;
        }
        
        // Generate unique ID for this key
        String keyId = UUID.randomUUID().toString();
        
        // Create key item
        ItemStack key = new ItemStack(Material.TRIPWIRE_HOOK);
        ItemMeta meta = key.getItemMeta();
        // The name and lore are only for display; isKey relies only on the item type and the
        // stored id.
        meta.setDisplayName(ChatColor.GOLD + "🔑 " + keyName);
        meta.setLore(Arrays.asList(
            ChatColor.GRAY + "Key ID: " + keyId.substring(0, 8),
            ChatColor.GRAY + "Right-click to unlock",
            ChatColor.GRAY + "Sneak + Right-click to lock"
        ));
        
        // Store key data in the persistent data container
        meta.getPersistentDataContainer().set(keyIdKey, PersistentDataType.STRING, keyId);
        // The name is stored next to the id so that master-key lookups can read it from any key
        // item.
        meta.getPersistentDataContainer().set(keyNameKey, PersistentDataType.STRING, keyName);
        
        key.setItemMeta(meta);
        
        // Give key to player
        if (player.getInventory().firstEmpty() == -1) {
            // firstEmpty returns -1 when no slot is free, so the key is dropped at the player's
            // feet instead of being passed to addItem with nowhere to go.
            player.getWorld().dropItem(player.getLocation(), key);
            player.sendMessage(ChatColor.YELLOW + "Your inventory is full! Key dropped on ground.");
        } else {
            player.getInventory().addItem(key);
        }
        
        player.sendMessage(ChatColor.GREEN + "Created key: " + ChatColor.GOLD + keyName);
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 1f);
    }
    
    /**
     * The branches are checked in order: a key, then a lockpick tool, then anything else. With any
     * other item, clicks on a locked door or gate are cancelled, while locked containers are let
     * through so onInventoryClick can gate their contents.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        Block block = event.getClickedBlock();
        
        // Clicks on air have no block, so there is nothing to lock or check.
        if (block == null) return;
        
        if (item != null && isKey(item)) {
            String keyId = getKeyId(item);
            String keyName = getKeyName(item);
            
            if (player.isSneaking()) {
                // Lock mode
                if (isLockableBlock(block)) {
                    lockObject(player, block, keyId, keyName);
                    event.setCancelled(true);
                }
            } else {
                // Unlock mode
                if (isLockedObject(block)) {
                    unlockObject(player, block, keyId, keyName);
                    event.setCancelled(true);
                }
            }
        } else if (lockpickingEnabled && item != null && isLockpickTool(item.getType())) {
            // Lockpicking attempt
            if (isLockedObject(block)) {
                attemptLockpick(player, block);
                event.setCancelled(true);
            }
        } else if (isLockedObject(block) && !(block.getState() instanceof InventoryHolder)) {
            event.setCancelled(true);
        }
    }
    
    /**
     * Uses the main-hand item, whatever hand fired the event. Non-horse entities and non-key items
     * are ignored, so the event continues normally.
     */
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        
        // Pattern matching binds horse only when the clicked entity is an AbstractHorse, which
        // includes every horse-like mount.
        if (!(event.getRightClicked() instanceof AbstractHorse horse) || !isKey(item)) return;
        
        if (player.isSneaking()) {
            // Sneaking with a key always tries to lock; lockEntity refuses if the horse is already
            // locked.
            lockEntity(player, horse, getKeyId(item), getKeyName(item));
            event.setCancelled(true);
        } else if (lockedObjects.containsKey(horse.getUniqueId().toString())) {
            // unlockEntity only confirms that the key matches and leaves the lock entry in place.
            unlockEntity(player, horse, getKeyId(item), getKeyName(item));
            event.setCancelled(true);
        }
    }
    
    /**
     * Requires both the tripwire-hook type and the stored key id, so a plain or renamed hook is
     * not a key.
     */
    private boolean isKey(ItemStack item) {
        if (item == null || item.getType() != Material.TRIPWIRE_HOOK) return false;
        
        ItemMeta meta = item.getItemMeta();
        return meta != null && meta.getPersistentDataContainer().has(keyIdKey, PersistentDataType.STRING);
    }
    
    /**
     * Callers run isKey first, which guarantees meta exists and the id is present.
     */
    private String getKeyId(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return meta.getPersistentDataContainer().get(keyIdKey, PersistentDataType.STRING);
    }
    
    private String getKeyName(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        return meta.getPersistentDataContainer().get(keyNameKey, PersistentDataType.STRING);
    }
    
    /**
     * Substring checks cover every colored shulker box, every wooden or iron door and trapdoor,
     * and every fence-gate material.
     */
    private boolean isLockableBlock(Block block) {
        Material type = block.getType();
        return type == Material.CHEST || type == Material.TRAPPED_CHEST ||
               type == Material.BARREL || type == Material.SHULKER_BOX ||
               type.name().contains("SHULKER_BOX") || type.name().contains("DOOR") ||
               type.name().contains("TRAPDOOR") || type.name().contains("FENCE_GATE");
    }
    
    /**
     * Only the clicked block's coordinates are recorded. The other half of a double chest or door
     * has its own id.
     */
    private void lockObject(Player player, Block block, String keyId, String keyName) {
        String blockId = getBlockId(block);
        
        if (lockedObjects.containsKey(blockId)) {
            player.sendMessage(ChatColor.RED + "This object is already locked!");
            return;
        }
        
        lockedObjects.put(blockId, keyId);
        
        // The counter starts at the current maximum, so changing the config later does not affect
        // locks made earlier.
        if (lockDurabilityEnabled) {
            lockDurability.put(blockId, maxLockDurability);
        }
        
        player.sendMessage(ChatColor.GREEN + "Locked with key: " + ChatColor.GOLD + keyName);
        player.playSound(player.getLocation(), Sound.BLOCK_IRON_DOOR_CLOSE, 1f, 0.8f);
        
        // Visual effect
        block.getWorld().spawnParticle(Particle.CRIT, 
            block.getLocation().add(0.5, 1, 0.5), 10, 0.2, 0.2, 0.2, 0.1);
    }
    
    /**
     * Horses get no durability entry, so they are never worn out by unlocking.
     */
    private void lockEntity(Player player, AbstractHorse horse, String keyId, String keyName) {
        String entityId = horse.getUniqueId().toString();
        
        if (lockedObjects.containsKey(entityId)) {
            player.sendMessage(ChatColor.RED + "This horse is already locked!");
            return;
        }
        
        lockedObjects.put(entityId, keyId);
        
        player.sendMessage(ChatColor.GREEN + "Locked horse with key: " + ChatColor.GOLD + keyName);
        player.playSound(player.getLocation(), Sound.ENTITY_HORSE_SADDLE, 1f, 0.8f);
    }
    
    private boolean isLockedObject(Block block) {
        String blockId = getBlockId(block);
        return lockedObjects.containsKey(blockId);
    }
    
    /**
     * Unlocks when the stored id matches exactly or the key's name is a master key. Wear is then
     * applied and the block's open state toggled.
     */
    private void unlockObject(Player player, Block block, String keyId, String keyName) {
        String blockId = getBlockId(block);
        String requiredKeyId = lockedObjects.get(blockId);
        
        if (requiredKeyId == null) {
            player.sendMessage(ChatColor.RED + "This object is not locked!");
            return;
        }
        
        if (!requiredKeyId.equals(keyId) && !isMasterKey(keyName)) {
            player.sendMessage(ChatColor.RED + "Wrong key!");
            player.playSound(player.getLocation(), Sound.BLOCK_IRON_DOOR_OPEN, 1f, 0.5f);
            return;
        }
        
        // Unlock successful
        player.sendMessage(ChatColor.GREEN + "Unlocked!");
        player.playSound(player.getLocation(), Sound.BLOCK_IRON_DOOR_OPEN, 1f, 1.2f);
        
        // Handle lock durability
        if (lockDurabilityEnabled) {
            // A missing entry means the lock was made while durability was off, so it is skipped.
            Integer durability = lockDurability.get(blockId);
            if (durability != null) {
                // Example: a count of 1 becomes 0, so both map entries are removed and the block
                // stays permanently unlocked. A count of 5 becomes 4 and is stored back.
                durability--;
                if (durability <= 0) {
                    lockedObjects.remove(blockId);
                    lockDurability.remove(blockId);
                    player.sendMessage(ChatColor.YELLOW + "The lock has broken!");
                } else {
                    lockDurability.put(blockId, durability);
                }
            }
        }
        
        // Open container/door
        openObject(block);
    }
    
    private void unlockEntity(Player player, AbstractHorse horse, String keyId, String keyName) {
        String entityId = horse.getUniqueId().toString();
        String requiredKeyId = lockedObjects.get(entityId);
        
        if (requiredKeyId == null) return;
        
        if (!requiredKeyId.equals(keyId) && !isMasterKey(keyName)) {
            player.sendMessage(ChatColor.RED + "Wrong key for this horse!");
            return;
        }
        
        player.sendMessage(ChatColor.GREEN + "Horse unlocked!");
        player.playSound(player.getLocation(), Sound.ENTITY_HORSE_EAT, 1f, 1.2f);
    }
    
    /**
     * Only blocks whose data implements Openable change. Chests are left for the player to open
     * normally. A second unlock closes an open door again.
     */
    private void openObject(Block block) {
        if (block.getBlockData() instanceof Openable) {
            Openable openable = (Openable) block.getBlockData();
            openable.setOpen(!openable.isOpen());
            block.setBlockData(openable);
        }
    }
    
    /**
     * Example: a block at 10, 64, -5 in "world" becomes "world:10:64:-5". The world name keeps
     * equal coordinates in different worlds apart.
     */
    private String getBlockId(Block block) {
        return block.getWorld().getName() + ":" + block.getX() + ":" + block.getY() + ":" + block.getZ();
    }
    
    /**
     * Only checks that the player is holding a key; the actual unlocking happens through
     * right-clicks in onPlayerInteract.
     */
    private void handleUnlock(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        
        if (!isKey(item)) {
            player.sendMessage(ChatColor.RED + "You need to hold a key!");
            return;
        }
        
        player.sendMessage(ChatColor.YELLOW + "Right-click on a locked object to unlock it!");
    }
    
    /**
     * Changes to the set take effect immediately and are written to locks.yml only by saveData. An
     * action other than add or remove does nothing and sends no message.
     */
    private void handleMasterKey(Player player, String[] args) {
        if (!masterKeyEnabled) {
            player.sendMessage(ChatColor.RED + "Master keys are disabled!");
            return;
        }
        
        if (args.length < 3) {
            player.sendMessage(ChatColor.RED + "Usage: /elbevex master [add/remove] [keyName]");
            return;
        }
        
        String action = args[1].toLowerCase();
        String keyName = args[2];
        
        if (action.equals("add")) {
            masterKeys.add(keyName);
            player.sendMessage(ChatColor.GREEN + "Added master key: " + keyName);
        } else if (action.equals("remove")) {
            masterKeys.remove(keyName);
            player.sendMessage(ChatColor.GREEN + "Removed master key: " + keyName);
        }
    }
    
    /**
     * Checking the flag as well lets master keys be switched off in config without clearing the
     * stored names.
     */
    private boolean isMasterKey(String keyName) {
        return masterKeyEnabled && masterKeys.contains(keyName);
    }
    
    private boolean isLockpickTool(Material material) {
        return lockpickTools.contains(material);
    }
    
    /**
     * A success removes the lock and its durability entirely, rather than opening the block once.
     * A failure costs the tool nothing.
     */
    private void attemptLockpick(Player player, Block block) {
        if (Math.random() < lockpickChance) {
            String blockId = getBlockId(block);
            lockedObjects.remove(blockId);
            lockDurability.remove(blockId);
            
            player.sendMessage(ChatColor.GREEN + "Successfully picked the lock!");
            player.playSound(player.getLocation(), Sound.BLOCK_IRON_DOOR_OPEN, 1f, 1.2f);
            
            // Damage lockpick
            ItemStack tool = player.getInventory().getItemInMainHand();
            // Materials with no max durability, such as sticks, are never damaged.
            if (tool.getType().getMaxDurability() > 0) {
                // Each success adds 5 damage. For shears (max 238), the 48th success reaches 240,
                // which is at least 238, so the tool is removed.
                tool.setDurability((short) (tool.getDurability() + 5));
                if (tool.getDurability() >= tool.getType().getMaxDurability()) {
                    player.getInventory().setItemInMainHand(null);
                    player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1f, 1f);
                }
            }
        } else {
            player.sendMessage(ChatColor.RED + "Failed to pick the lock!");
            player.playSound(player.getLocation(), Sound.BLOCK_IRON_DOOR_CLOSE, 1f, 0.5f);
        }
    }
    
    /**
     * Gates clicks inside the inventory rather than its opening. The inventory is closed on the
     * first click made without a valid key.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        
        Player player = (Player) event.getWhoClicked();
        Inventory inventory = event.getInventory();
        InventoryHolder holder = inventory.getHolder();
        // A double chest's holder is not a BlockState. The left half is used when it is locked;
        // otherwise the right half is checked.
        if (holder instanceof DoubleChest chest) {
            holder = isLockedObject(((BlockState) chest.getLeftSide()).getBlock()) ? chest.getLeftSide() : chest.getRightSide();
        }
        
        // Check if inventory belongs to a locked object
        if (holder instanceof BlockState) {
            Block block = ((BlockState) holder).getBlock();
            if (isLockedObject(block)) {
                // Check if player has the correct key
                boolean hasKey = false;
                String requiredKeyId = lockedObjects.get(getBlockId(block));
                
                // Scans the whole player inventory, so the key does not have to be in hand. isKey
                // rejects empty slots, which come back as null.
                for (ItemStack item : player.getInventory().getContents()) {
                    if (isKey(item)) {
                        String keyId = getKeyId(item);
                        // keyId is non-null here because isKey confirmed the id is present.
                        if (keyId.equals(requiredKeyId) || isMasterKey(getKeyName(item))) {
                            hasKey = true;
                            break;
                        }
                    }
                }
                
                if (!hasKey) {
                    event.setCancelled(true);
                    player.sendMessage(ChatColor.RED + "You need the correct key to access this!");
                    player.closeInventory();
                }
            }
        }
    }
    
    /**
     * Any two keys produce two copies of the first one. Both carry its id, and the second key's id
     * is dropped from the result.
     */
    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        ItemStack first = event.getInventory().getItem(0);
        ItemStack second = event.getInventory().getItem(1);
        
        if (first != null && second != null && isKey(first) && isKey(second)) {
            // Copy keys
            ItemStack result = first.clone();
            result.setAmount(2);
            event.setResult(result);
        }
    }
    
    /**
     * Runs after loadConfig, so maxLockDurability is the fallback for durability entries that are
     * not integers. Master keys are added to any names already in the set.
     */
    private void loadData() {
        File dataFile = new File(getDataFolder(), "locks.yml");
        if (!dataFile.exists()) return;
        
        YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
        if (!data.contains("locks")) return;
        // getKeys(false) returns only the direct children of "locks", which are the block or horse
        // ids used as map keys.
        for (String id : data.getConfigurationSection("locks").getKeys(false)) {
            lockedObjects.put(id, data.getString("locks." + id));
        }
        for (String id : data.getConfigurationSection("durability").getKeys(false)) {
            lockDurability.put(id, data.getInt("durability." + id, maxLockDurability));
        }
        masterKeys.addAll(data.getStringList("master-keys"));
    }
    
    /**
     * The whole file is rebuilt from memory on each save. Maps written with set become YAML
     * sections, which loadData reads back with getKeys. A failed write is logged and not rethrown.
     */
    private void saveData() {
        File dataFile = new File(getDataFolder(), "locks.yml");
        YamlConfiguration data = new YamlConfiguration();
        data.set("locks", lockedObjects);
        data.set("durability", lockDurability);
        data.set("master-keys", new ArrayList<>(masterKeys));
        try {
            data.save(dataFile);
        } catch (IOException e) {
            getLogger().severe("Could not save lock data: " + e.getMessage());
        }
    }
}
