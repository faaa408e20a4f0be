/*
 * Registers a Bukkit listener for entity explosions that stores the plugin and the troll command
 * object, but its handler body is empty, so explosions proceed unchanged.
 */
package me.sytalio.trollplugin.events.entity;

import me.sytalio.trollplugin.TrollPlugin;
import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplode implements Listener {

	TrollPlugin plugin;
	cmdTroll troll;
	public EntityExplode(TrollPlugin pl, cmdTroll troll) {
		this.plugin = pl;
		this.troll = troll;
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event){
	}
}
