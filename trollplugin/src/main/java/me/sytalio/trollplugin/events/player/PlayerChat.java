/*
 * Cancels chat messages from any player whose name is in the static noChat collection on cmdTroll,
 * so those messages are not sent.
 */
package me.sytalio.trollplugin.events.player;

import me.sytalio.trollplugin.TrollPlugin;
import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener{
	TrollPlugin plugin;
	cmdTroll troll;
	public PlayerChat(TrollPlugin plugin, cmdTroll troll){
		this.plugin = plugin;
		this.troll = troll;
	}
	
	@EventHandler
	public void noChat(AsyncPlayerChatEvent event) {
		// Matching uses the player's name string, so a player who changes name no longer matches.
		if (cmdTroll.noChat.contains(event.getPlayer().getName())){
			event.setCancelled(true);
		}
	}
}
