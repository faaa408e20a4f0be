/*
 * Cancels each move event of a player whose name is in cmdTroll's static noMove list, so the
 * server holds that player in place.
 */
package me.sytalio.trollplugin.events.player;

import me.sytalio.trollplugin.TrollPlugin;
import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener{
	TrollPlugin plugin;
	cmdTroll troll;
	public PlayerMove(TrollPlugin plugin, cmdTroll troll){
		this.plugin = plugin;
		this.troll = troll;
	}
	
	@EventHandler
	public void noMove(PlayerMoveEvent event) {
		// The lookup is by exact name, checked on every move event.
		if (cmdTroll.noMove.contains(event.getPlayer().getName())){
			event.setCancelled(true);
		}
	}
}
