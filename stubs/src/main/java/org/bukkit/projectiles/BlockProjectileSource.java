// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.projectiles;

/** A block that shoots, such as a dispenser; it is no entity. */
public interface BlockProjectileSource extends ProjectileSource {
}
