// Stand-in for the Bukkit API, written for this project.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
