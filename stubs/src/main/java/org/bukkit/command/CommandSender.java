// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
