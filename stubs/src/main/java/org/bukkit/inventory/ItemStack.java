// Stand-in for the Bukkit API, written for this project.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/** A copy: changes to it count once it is set back. */
	public ItemMeta getItemMeta() {
		ItemMeta copy = new ItemMeta();
		copy.getEnchants().putAll(meta.getEnchants());
		return copy;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
