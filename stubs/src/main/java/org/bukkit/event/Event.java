package org.bukkit.event;

// Stand-in for Bukkit's Event and Cancellable.
public class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
