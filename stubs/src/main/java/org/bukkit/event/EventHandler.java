// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	/** True: the handler is not called for an event that is already cancelled. */
	boolean ignoreCancelled() default false;
}
