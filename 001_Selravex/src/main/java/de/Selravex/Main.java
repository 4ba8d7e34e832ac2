/*
 * Bukkit plugin that shows an item large by putting it in the hand of an invisible Giant that
 * rides a hidden armor stand with gravity off, and that removes such pairs near a player. onEnable
 * stores the instance and registers the damage listener. onCommand turns the /giantitems arguments
 * into an ItemStack and hands it to riesenitem with a spot 7 blocks below the player. The listener
 * cancels damage to either half of a pair. The static plugin field must be set by onEnable before
 * onCommand schedules its cooldown tasks.
 */
package de.Selravex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	public void onEnable() {
		plugin = this;
		// Registering is what makes onEntity receive EntityDamageEvent; without it the spawned
		// pairs can be damaged.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		System.out.print("Plugin LOADED!");
		}
		
	public void onDisable() {
	}

	/**
	 * Accepts any int below 10000000, negatives included: "123" and "-5" give true, while
	 * "10000000" and "abc" give false.
	 */
	public static boolean isNumeric(String s) {
	    try {
	        int i = Integer.parseInt(s);
            if (i <10000000){
	        return true;}else{
	        	return false;
	        				}
	    } catch (NumberFormatException er) {
	        return false;
	    }
	}
	
	public static void riesenitem(Location loc, ItemStack istack) {
		Giant g = loc.getWorld().spawn(loc, Giant.class);
		g.getEquipment().setItemInHand(istack);
		// The longest possible duration keeps the giant's body hidden, so only the held item
		// shows.
		g.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 999));
		g.getLocation().setYaw(loc.getYaw());
		g.getLocation().setPitch(loc.getPitch());
		ArmorStand as = loc.getWorld().spawn(loc, ArmorStand.class);
		as.setGravity(false);
		as.setVisible(false);
		// The giant rides the gravity-free stand, so the pair stays at loc instead of falling.
		as.setPassenger(g);
		as.getLocation().setYaw(loc.getYaw());
		as.getLocation().setPitch(loc.getPitch());}
	
	
	/**
	 * Players in a 5-tick cooldown for the "no GiantItem" message, so one command does not repeat
	 * it for every nearby entity.
	 */
	ArrayList<Player> arr = new ArrayList<Player>();
	/**
	 * Assigned in onEnable and used as the owner of the runTaskLater cooldown tasks.
	 */
	private static Main plugin;
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cOnly players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("giantitems")) {
			if (p.hasPermission("giantitems.use")) {
				if (args.length == 0 ) {
					p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)] - Spawns a GiantItem");
					p.sendMessage("§cCommand: §5/giantitems removenear - Removes GiantItem(s). Range of 5 blocks!");
					p.sendMessage("§9Author: ExampleAuthor | Server: play.example");
					p.sendMessage("§4Warning! You need §7MOBS §aENABLED!");
				} else {
					if (args[0].equalsIgnoreCase("removenear")) {
						try {
						// The search box reaches 5 blocks from the player on each axis and leaves
						// out the player.
						List<Entity> near = p.getNearbyEntities(5, 5, 5);
						if (!near.isEmpty()) {
						for (Entity x : near) {
						if (x instanceof Giant) {
							// The stand carrying the giant is removed first, so it is not left
							// behind invisible.
							if (x.getVehicle() != null) {
								x.getVehicle().remove();
							}
							x.remove();
							p.sendMessage("§aSuccess");
						}else {
						// This only fires when no giant is anywhere in the list, and the cooldown
						// limits it to one message per command.
						if (!arr.contains(p) && near.stream().noneMatch(n -> n instanceof Giant)) {
							arr.add(p);
							p.sendMessage("§cThere is no GiantItem near to you! (RANGE OF 5 BLOCKS)");
						new BukkitRunnable() {
							  @Override
							  public void run() {
								arr.remove(p);
							  }
							}.runTaskLater(plugin, 5l);
										}}}}else {
											// With nothing nearby the loop never runs, so this
											// branch sends the message and starts the same
											// cooldown.
											if (!arr.contains(p)) {
												arr.add(p);
												p.sendMessage("§cThere is no GiantItem near to you! (RANGE OF 5 BLOCKS)");
										new BukkitRunnable() {
											  @Override
											  public void run() {
												arr.remove(p);
											  }
											}.runTaskLater(plugin, 5l);
														}}}catch(Exception g) {p.sendMessage("§4ERROR");}
					} else {
						// One argument spawns a plain item, two add a durability, three add
						// durability plus an enchant flag, and any other count shows usage.
						if (args.length == 1) {
							try {
							// The lookup is on the upper-cased name: "stone" finds STONE, and an
							// unknown name gives null.
							Material mat = Material.getMaterial(args[0].toUpperCase());
							if (mat != null) {
							ItemStack mi = new ItemStack(mat, 1);
							p.sendMessage("§dYou have spawned 1x §5" + mat + "§d :)");
							// The pair spawns 7 blocks below the player's feet, at the player's
							// yaw and pitch.
							riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);}else {p.sendMessage("§cThat's not a correct §4ITEM-NAME");}
							}catch(Exception e) {p.sendMessage("§cERROR!");}
						} else { 
				
							if (args.length == 2) {
								try {
								Material mat = Material.getMaterial(args[0].toUpperCase());
								if (mat != null) {
								if (isNumeric(args[1])) {
								// A value like "40000" passes isNumeric but exceeds the short
								// range, so parseShort throws and the catch replies "ERROR".
								short is = Short.parseShort(args[1]);
								ItemStack mi = new ItemStack(mat, 1, is);
								ItemMeta mim = mi.getItemMeta();
								mi.setItemMeta(mim);
								p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + is);
								riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);
							}else {p.sendMessage("§cYour second argument have to be a NUMBER");}}else {p.sendMessage("§cThat's not a correct §4ITEM-NAME");}
							}catch(Exception e) {p.sendMessage("ERROR");}
						} else {
							if (args.length == 3) {
								try {
								Material mat = Material.getMaterial(args[0].toUpperCase());
								if (mat != null) {
								if (isNumeric(args[1])) {
								// The match is case-sensitive and checks only the prefix: "trueX"
								// counts as true, but "True" falls through to usage.
								if (args[2].startsWith("true")) {
								Short sis = Short.parseShort(args[1]);
								ItemStack mi = new ItemStack(mat, 1, sis);
								ItemMeta mim = mi.getItemMeta();
								// The true flag lets the level-1 enchantment bypass the
								// level-limit check.
								mim.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
								mi.setItemMeta(mim);
								p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + sis + " §dand with Enchantment TRUE");
								riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);}else if (args[2].startsWith("false")) {
								Short sis = Short.parseShort(args[1]);
								ItemStack mi = new ItemStack(mat, 1, sis);
								ItemMeta mim = mi.getItemMeta();
								mi.setItemMeta(mim);
								p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + sis + " §dand with Enchantment FALSE");
								riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);}else {
									p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)] - Spawns a GiantItem");
									p.sendMessage("§cCommand: §5/giantitems removenear - Removes GiantItem(s). Range of 5 blocks!");
									p.sendMessage("§9Author: ExampleAuthor | Server: play.example");
									p.sendMessage("§4Warning! You need §7MOBS §aENABLED!");
								}}else {p.sendMessage("§cYour second argument has to be a NUMBER");
							}}else {p.sendMessage("§cThat's not a correct §4ITEM-NAME");}
							}catch(Exception e) {p.sendMessage("ERROR");}
						} else { 
							p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)] - Spawns a GiantItem");
							p.sendMessage("§cCommand: §5/giantitems removenear - Removes GiantItem(s). Range of 5 blocks!");
							p.sendMessage("§9Author: ExampleAuthor | Server: play.example");
							p.sendMessage("§4Warning! You need §7MOBS §aENABLED!");}}}}}}else {
								p.sendMessage("§cYou don't have permissions to do this!");
		}}
		return true;}
	
	/**
	 * The && pairs bind before ||, so a damage event is cancelled only for a giant riding a stand
	 * or a stand carrying a giant.
	 */
	@EventHandler
	public void onEntity(EntityDamageEvent e) {
		// Only the giants and armor stands that riesenitem joins are kept from damage.
		if (e.getEntity() instanceof Giant && e.getEntity().getVehicle() instanceof ArmorStand || e.getEntity() instanceof ArmorStand && e.getEntity().getPassenger() instanceof Giant) {
			e.setCancelled(true);
		}
	}
	
	
}
