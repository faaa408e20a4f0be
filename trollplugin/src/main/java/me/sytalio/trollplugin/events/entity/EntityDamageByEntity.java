package me.sytalio.trollplugin.events.entity;

import me.sytalio.trollplugin.TrollPlugin;
import me.sytalio.trollplugin.commands.cmdTroll;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.ProjectileSource;

public class EntityDamageByEntity implements Listener {

	TrollPlugin plugin;
	cmdTroll troll;
	public EntityDamageByEntity(TrollPlugin plugin, cmdTroll troll){
		this.plugin = plugin;
		this.troll = troll;
	}
	// Damage that is already cancelled, e.g. by another plug-in, never reaches this handler, so
	// the else below cannot let it through again.
	@EventHandler(ignoreCancelled = true)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event){
		Entity damager = event.getDamager();
		
		// Only melee hits by a player and arrows shot by a player are checked. A name in noHit
		// cancels that damage.
		if (damager instanceof Player){
			Player dealer = (Player) damager;
			String pName = dealer.getName();
			// Names are matched exactly as getName returns them.
			if (cmdTroll.noHit.contains(pName)){
				event.setCancelled(true);
			}
		}
		else if (damager instanceof Arrow){
			Arrow arrow = (Arrow) damager;
			ProjectileSource shooter = arrow.getShooter();
			// An arrow's shooter need not be a player, or even an entity (a dispenser), so the name
			// check runs only for a Player.
			if (shooter instanceof Player)  { 
			    Player player = (Player) shooter; 
			    String pName = player.getName();
			    if (cmdTroll.noHit.contains(pName)){
			    	event.setCancelled(true);
			    }
			}
		}
		else{
			event.setCancelled(false);
		}
	
	}
}
