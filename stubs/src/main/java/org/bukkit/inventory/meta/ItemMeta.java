// Stand-in for the Bukkit API, written for this project.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();

	public Map<Enchantment, Integer> getEnchants() {
		return enchants;
	}

	/**
	 * Ignores the restriction flag, which Bukkit honours.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
	}
}
