// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
// Each change made to the player is printed on the server's console as one line.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender, ProjectileSource {

	private final Server server;
	private final String name;
	private Location location = new Location(0, 64, 0, 0, 0);
	private boolean op;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op holds every permission, any other player none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		server.log("[" + name + "] " + message);
	}

	/** A copy: changing it moves nobody. */
	public Location getLocation() {
		return copy(location);
	}

	/** Where the player walked to by himself. */
	public void setLocation(Location location) {
		this.location = copy(location);
	}

	public boolean teleport(Location location) {
		this.location = copy(location);
		server.log(name + " teleports to " + location);
		return true;
	}

	/** Replaces an effect of the same type. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		server.log(name + " is given " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			server.log(name + " loses " + type);
		}
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public void kickPlayer(String message) {
		server.log(name + " is kicked: " + message);
		server.quit(this);
	}

	public void hidePlayer(Player player) {
		server.log(name + " no longer sees " + player.getName());
	}

	public void showPlayer(Player player) {
		server.log(name + " sees " + player.getName() + " again");
	}

	public void setVelocity(Vector velocity) {
		server.log(name + "'s velocity is " + velocity);
	}

	public void setDisplayName(String displayName) {
		server.log(name + "'s display name is " + displayName);
	}

	private static Location copy(Location location) {
		return new Location(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}
}
