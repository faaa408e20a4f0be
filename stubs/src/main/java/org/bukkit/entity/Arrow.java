// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Arrow implements Entity {

	private final ProjectileSource shooter;

	public Arrow(ProjectileSource shooter) {
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}
}
