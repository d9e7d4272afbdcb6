package org.bukkit.command;

import org.bukkit.Server;

// Stand-in for Bukkit's CommandSender.
public class CommandSender {
    protected final String name;

    public CommandSender(String name) { this.name = name; }
    /**
     * Hands the text to Server.print rather than to a client.
     */
    public void sendMessage(String message) { Server.print(name, message); }
}
