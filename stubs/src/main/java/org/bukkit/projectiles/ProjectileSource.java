// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.projectiles;

/** What shot a projectile: a player, or a block such as a dispenser. */
public interface ProjectileSource {
}
