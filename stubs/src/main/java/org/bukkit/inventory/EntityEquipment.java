// Stand-in for the Bukkit API, written for this project.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack itemInHand;

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
