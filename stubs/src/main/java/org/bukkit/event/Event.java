// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.event;

/** Base of the stand-in's events; a cancelled event stops the server's own action. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
