// Stand-in for the Bukkit API, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Location stays null until teleport is called, so getLocation and remove throw before then,
 * unlike Bukkit entities, which always have a location.
 */
public abstract class Entity {
	private final double width, height;
	private Location location;
	private Entity passenger, vehicle;

	protected Entity(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public Entity getPassenger() {
		return passenger;
	}

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
		passenger.vehicle = this;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}

	/** The other entities of this world whose box meets this one's grown by x, y and z. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity other : location.getWorld().getEntities()) {
			Location o = other.location;
			if (other != this
					&& Math.abs(o.getX() - location.getX()) < (width + other.width) / 2 + x
					&& Math.abs(o.getZ() - location.getZ()) < (width + other.width) / 2 + z
					&& o.getY() < location.getY() + height + y && location.getY() - y < o.getY() + other.height) {
				near.add(other);
			}
		}
		return near;
	}
}
