/*
 * Drives the plug-in end to end through org.bukkit.Server: each test feeds it console lines, and
 * what the server and plug-in print to System.out is diverted into a buffer around each test and
 * checked by substring or by count. run(String...) builds a new Server on every call, so config
 * written to plugins/Elbevex/config.yml takes effect on the next run, or on a server that already
 * exists only after a reload.
 */
package com.elbevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plug-in into the stand-in server, feeds it console lines and reads what it prints.
class ElbevexTest {
    /**
     * Kept so that release can put the real console back after capture has replaced it.
     */
    private static final PrintStream CONSOLE = System.out;
    /**
     * Leaves A standing, with key K in slot 0 and the chest at 0 64 0 locked by a click made while
     * sneaking.
     */
    private static final String KEY_AND_CHEST = "place 0 64 0 CHEST\nA /elbevex create K\nA sneak\nA click 0 64 0\nA stand";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    File plugins;

    @BeforeEach
    void capture() { System.setOut(new PrintStream(out, true)); }

    @AfterEach
    void release() { System.setOut(CONSOLE); }

    /**
     * Joining and then splitting again lets one argument carry several lines. The reset makes each
     * call return only its own output.
     */
    private String run(Server server, String... lines) {
        server.run(Arrays.asList(String.join("\n", lines).split("\n")).iterator());
        String output = out.toString();
        out.reset();
        return output;
    }

    private String run(String... lines) throws Exception {
        return run(new Server(plugins), lines);
    }

    /**
     * The plugins/Elbevex folder must already exist, so every test that calls this first builds a
     * server over the same folder.
     */
    private void config(String yaml) throws Exception {
        Files.writeString(new File(plugins, "Elbevex/config.yml").toPath(), yaml);
    }

    private static void shows(String output, String... parts) {
        for (String part : parts) assertTrue(output.contains(part), part + " missing from:\n" + output);
    }

    private static int count(String output, String part) {
        // Limit -1 keeps trailing empty strings, so "xKx K" split on K gives three pieces and a
        // count of 2. The part is read as a regular expression.
        return output.split(part, -1).length - 1;
    }

    @Test
    void enable() throws Exception {
        shows(run(), "[Elbevex] INFO: Elbevex v1.0.0 has been enabled!");
        config("lockpicking: {tools: [SHEARS, SPOON]}");
        shows(run(), "[Elbevex] WARNING: Invalid lockpick tool: SPOON");
    }

    @Test
    void helpAndConsole() throws Exception {
        // Two help texts are expected, with the master line in only one of them. The last line has
        // no player name, so it reaches the command as the console.
        String output = run("A /elbevex", "op B", "B /elbevex what", "elbevex create K");
        assertEquals(2, count(output, "=== Elbevex"));
        assertEquals(1, count(output, "Manage master"));
        shows(output, "[B] /elbevex reload", "[console] Only players");
    }

    @Test
    void create() throws Exception {
        shows(run("A /elbevex create Gate", "A /elbevex create", "A inv"), "0: TRIPWIRE_HOOK x1 ", "Gate [Key ID: ", "Usage");
        // 36 stones fill all 36 slots of PlayerInventory, so the new key is expected to be dropped
        // in the world.
        shows(run("A give STONE\n".repeat(36) + "A /elbevex create Gate"), "[world] dropped TRIPWIRE_HOOK");
    }

    @Test
    void unlockCommand() throws Exception {
        shows(run("A /elbevex unlock", "A /elbevex create K", "A /elbevex unlock"), "hold a key!\n[A] Created", "Right-click on");
    }

    @Test
    void masterCommand() throws Exception {
        shows(run("A /elbevex master add X", "op A", "A /elbevex master add X"), "permission", "disabled");
        config("master-key: {enabled: true}");
        shows(run("op A", "A /elbevex master add"), "Usage");
    }

    @Test
    void reload() throws Exception {
        // This server is built before the config is written, so the master key stays disabled
        // until A reloads. B was never made op and is refused.
        Server server = new Server(plugins);
        config("master-key: {enabled: true}");
        shows(run(server, "op A", "A /elbevex master add X", "B /elbevex reload", "A /elbevex reload", "A /elbevex master add X"),
                "disabled", "permission", "Config reloaded!\n[A] Added");
    }

    @Test
    void lock() throws Exception {
        String lines = "A /elbevex create K\nA sneak";
        String[] types = {"CHEST", "BARREL", "RED_SHULKER_BOX", "OAK_DOOR", "OAK_TRAPDOOR", "OAK_FENCE_GATE", "STONE"};
        // Six of the seven types should lock and STONE should not. The final click on the chest
        // hits the already-locked case.
        for (int x = 0; x < types.length; x++) lines += "\nplace " + x + " 64 0 " + types[x] + "\nA click " + x + " 64 0";
        String output = run(lines, "A click 0 64 0");
        assertEquals(6, count(output, "Locked with key"));
        assertEquals(1, count(output, "already locked"));
    }

    @Test
    void unlockWearsTheLock() throws Exception {
        run();
        config("lock-durability: {enabled: true, max: 2}");
        // With max 2, three clicks with K must give two unlocks and the broken-lock message.
        String output = run("place 0 64 0 OAK_DOOR", "A /elbevex create K", "A /elbevex create L", "A sneak",
                "A click 0 64 0", "B click 0 64 0", "A stand", "A hold 1", "A click 0 64 0", "A hold 0",
                "A click 0 64 0\n".repeat(3));
        shows(output, "[B] (cancelled)", "Wrong key!", "OAK_DOOR open", "OAK_DOOR closed", "The lock has broken!");
        assertEquals(2, count(output, "Unlocked!"));
    }

    @Test
    void lockpicking() throws Exception {
        String pick = "A give SHEARS\nA hold 1\nA click 0 64 0";
        assertEquals(0, count(run(KEY_AND_CHEST, pick), "pick"));
        config("lockpicking: {enabled: true, chance: 0.0, tools: [SHEARS]}");
        shows(run(KEY_AND_CHEST, pick), "Failed to pick");
        config("lockpicking: {enabled: true, chance: 1.0, tools: [SHEARS]}");
        shows(run(KEY_AND_CHEST, pick, "A inv"), "Successfully picked", "SHEARS x1 damage 5");
        // 48 picks at 5 damage each reach 240, past the 238 that SHEARS has here, so the break
        // sound comes exactly once.
        String output = run(KEY_AND_CHEST, pick, "A hold 0\nA sneak\nA click 0 64 0\nA stand\nA hold 1\nA click 0 64 0\n".repeat(47));
        assertEquals(1, count(output, "ENTITY_ITEM_BREAK"));
    }

    @Test
    void take() throws Exception {
        // A, holding the empty slot 5, still takes. B's refusal, the closed inventory and the
        // cancel must come in that order.
        shows(run(KEY_AND_CHEST, "A hold 5", "B take 0 64 0", "A take 0 64 0"),
                "[B] You need the correct key to access this!\n[B] inventory closed\n[B] (cancelled)", "[A] took");
    }

    @Test
    void anvil() throws Exception {
        // L with STONE gives no result. K with L makes a two-hook stack in slot 0 that still
        // unlocks the chest.
        shows(run(KEY_AND_CHEST, "A /elbevex create L", "A give STONE", "A anvil 1 2", "A anvil 0 1", "A click 0 64 0"),
                "anvil result: null", "anvil result: TRIPWIRE_HOOK x2 ", "Unlocked!");
    }

    @Test
    void locksOutliveARestart() throws Exception {
        run();
        config("lock-durability: {enabled: true, max: 2}");
        Server first = new Server(plugins);
        // This spends one of the lock's two uses, so the second server's click must see that wear.
        run(first, KEY_AND_CHEST, "A click 0 64 0");
        Server second = new Server(plugins);
        // A keeps the key, as a real server saves inventories
        second.getPlayer("A").getInventory().setItem(0, first.getPlayer("A").getInventory().getItem(0));
        shows(run(second, "A click 0 64 0"), "The lock has broken!");
    }

    @Test
    void masterKeyOpensAnyLock() throws Exception {
        run();
        config("master-key: {enabled: true}");
        shows(run(KEY_AND_CHEST, "op A", "A /elbevex master add Boss", "B /elbevex create Boss", "B click 0 64 0",
                "B take 0 64 0", "A /elbevex master remove Boss", "B click 0 64 0"), "[B] Unlocked!", "[B] took", "[B] Wrong key!");
    }

    @Test
    void horses() throws Exception {
        // H stays the same object on every ride. With K the horse is locked, L is refused and K
        // unlocks it.
        shows(run("A /elbevex create K", "A /elbevex create L", "A sneak", "A ride H", "A ride H", "A stand",
                "A hold 1", "A ride H", "A hold 0", "A ride H"),
                "Locked horse with key: K", "This horse is already locked!", "Wrong key for this horse!", "Horse unlocked!");
    }
}
