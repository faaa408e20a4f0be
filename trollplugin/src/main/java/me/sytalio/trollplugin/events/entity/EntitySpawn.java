/*
 * Re-applies long-lasting potion effects when a player respawns, for names found in cmdTroll's
 * static noSee and HighJump lists. The two checks are independent, so a name in both lists gets
 * blindness and then jump boost.
 */
package me.sytalio.trollplugin.events.entity;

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
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		String pName = p.getName();
		if (cmdTroll.noSee.contains(pName)) {
			// 1000000 ticks is about 50000 seconds, roughly 13.9 hours. Amplifier 100 gives
			// effect level 101.
			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 100));
		}
		if (cmdTroll.HighJump.contains(pName)) {
			// Amplifier 50 gives jump boost level 51, and it lasts as long as the blindness above.
			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 50));
		}
    }
}
