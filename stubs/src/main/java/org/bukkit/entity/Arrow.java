// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.entity;

public class Arrow implements Entity {

	private final Entity shooter;

	public Arrow(Entity shooter) {
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
