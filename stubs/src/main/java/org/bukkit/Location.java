// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final double x;
	private double y;
	private final double z;
	private float yaw;
	private float pitch;

	public Location(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/** The unit vector of the view: yaw 0 and pitch 0 look along +Z, yaw 90 along -X, negative pitch looks up. */
	public Vector getDirection() {
		double yawRadians = Math.toRadians(yaw);
		double pitchRadians = Math.toRadians(pitch);
		double horizontal = Math.cos(pitchRadians);
		return new Vector(-horizontal * Math.sin(yawRadians), -Math.sin(pitchRadians), horizontal * Math.cos(yawRadians));
	}

	/** Coordinates rounded to thousandths, whole numbers without a fraction: "0 164 0 yaw 0 pitch 0". */
	@Override
	public String toString() {
		return format(x) + " " + format(y) + " " + format(z) + " yaw " + format(yaw) + " pitch " + format(pitch);
	}

	public static String format(double value) {
		double rounded = Math.round(value * 1000) / 1000.0;
		return rounded == (long) rounded ? String.valueOf((long) rounded) : String.valueOf(rounded);
	}
}
