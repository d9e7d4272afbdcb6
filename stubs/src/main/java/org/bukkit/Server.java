/*
 * Unlike Bukkit's Server, which the platform supplies, this class builds the plug-in named by
 * plugin.yml itself. It enables the plug-in in the constructor and calls onDisable each time run
 * returns.
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and runs console lines (see README).
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, AbstractHorse> horses = new HashMap<>();
    private final Map<String, Object> description;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        new Server(new File("plugins")).run(new Scanner(System.in).useDelimiter("\\R"));
    }

    public static void print(String who, String text) {
        System.out.println("[" + who + "] " + text.replaceAll("\u00a7.", ""));
    }

    public PluginManager getPluginManager() { return pluginManager; }

    // A player comes into being when first named, a horse when first ridden.
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, world, (Map<?, ?>) description.get("permissions")));
    }

    public void run(Iterator<String> lines) {
        while (lines.hasNext()) {
            String[] words = lines.next().trim().split("\\s+");
            if (words[0].equals("stop")) break;
            try {
                if (words[0].equals("place")) {
                    block(words, 1).setType(Material.valueOf(words[4]));
                } else if (words[0].equals("op")) {
                    getPlayer(words[1]).setOp(true);
                } else if (!words[0].isEmpty() && !command(new CommandSender("console"), words[0], words, 1)) {
                    act(words[0], getPlayer(words[0]), words);
                }
            } catch (RuntimeException e) {
                // Listener exceptions, wrapped by PluginManager, end here as a printed line, where
                // Bukkit logs them.
                print("console", "Could not do that: " + e);
            }
        }
        plugin.onDisable();
    }

    private boolean command(CommandSender sender, String name, String[] words, int from) {
        if (!((Map<?, ?>) description.get("commands")).containsKey(name)) return false;
        plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, from, words.length));
        return true;
    }

    private void act(String who, Player player, String[] words) {
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "sneak", "stand" -> player.setSneaking(words[1].equals("sneak"));
            case "give" -> inventory.addItem(new ItemStack(Material.valueOf(words[2]),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1));
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            case "click" -> call(who, new PlayerInteractEvent(player, inventory.getItemInMainHand(), block(words, 2)));
            case "ride" -> call(who, new PlayerInteractEntityEvent(player,
                    horses.computeIfAbsent(words[2], name -> new AbstractHorse())));
            case "take" -> {
                if (!call(who, new InventoryClickEvent(player, block(words, 2).getState().getInventory()))) print(who, "took");
            }
            case "anvil" -> {
                int first = Integer.parseInt(words[2]);
                int second = Integer.parseInt(words[3]);
                PrepareAnvilEvent event = new PrepareAnvilEvent(
                        new Inventory(null, inventory.getItem(first), inventory.getItem(second)));
                call(who, event);
                if (event.getResult() != null) {
                    inventory.setItem(first, event.getResult());
                    inventory.setItem(second, null);
                }
                print(who, "anvil result: " + event.getResult());
            }
            case "inv" -> {
                ItemStack[] items = inventory.getContents();
                for (int slot = 0; slot < items.length; slot++) {
                    if (items[slot] != null) print(who, slot + ": " + items[slot]);
                }
            }
            default -> {
                if (words[1].startsWith("/")) command(player, words[1].substring(1), words, 2);
            }
        }
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    private boolean call(String who, Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) print(who, "(cancelled)");
        return event.isCancelled();
    }
}
