// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
}
