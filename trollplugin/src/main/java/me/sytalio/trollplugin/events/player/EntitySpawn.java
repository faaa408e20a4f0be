/*
 * Reapplies troll potion effects when a player respawns, based on the name sets held statically in
 * cmdTroll.
 */
package me.sytalio.trollplugin.events.player;

import me.sytalio.trollplugin.TrollPlugin;
import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntitySpawn implements Listener{
	TrollPlugin plugin;
	 cmdTroll troll;

	public EntitySpawn(TrollPlugin pl, cmdTroll troll) {
		this.plugin = pl;
		this.troll = troll;
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event){
		Player p = event.getPlayer();
		// Checked by player name; the else-if gives blindness priority, so a player in both sets
		// gets no jump boost.
		if (cmdTroll.noSee.contains(p.getName())){
			// Duration is in ticks: 1000000 / 20 = 50000 seconds, about 13.9 hours.
			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 100));
		}else if (cmdTroll.HighJump.contains(p.getName())){
			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 50));
		}
	}
	
}
