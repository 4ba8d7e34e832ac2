// Stand-in for the Bukkit API, written for this project.
package org.bukkit.entity;

public class ArmorStand extends Entity {
	private boolean gravity = true, visible = true;

	public ArmorStand() {
		super(0.5, 1.975);
	}

	public boolean hasGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
