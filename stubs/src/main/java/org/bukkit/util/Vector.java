// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.util;

import org.bukkit.Location;

public class Vector {

	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	@Override
	public String toString() {
		return Location.format(x) + " " + Location.format(y) + " " + Location.format(z);
	}
}
