// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

public enum Material {
	STONE, DIRT, GRASS, WOOD, DIAMOND, DIAMOND_SWORD, IRON_SWORD, GOLD_SWORD, BOW, ARROW, APPLE, TORCH;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
