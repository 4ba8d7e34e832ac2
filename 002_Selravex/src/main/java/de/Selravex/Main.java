/*
 * A server plugin that spawns a held item on an invisible giant mount in response to the
 * giantitems command. When enabled, it registers itself as its own event listener. Arguments go
 * through the material lookup, the numeric check and the durability parsing to build an ItemStack.
 * riesenitem then places the giant and its armor stand seven blocks below the player. The damage
 * handler cancels damage to any giant riding an armor stand, and to any armor stand carrying a
 * giant.
 */
package de.Selravex;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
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

public class Main extends JavaPlugin implements Listener {

    private static Main plugin;

    /**
     * Registering this same instance as the listener is what makes onEntity receive damage events;
     * without it the spawned pairs could be killed.
     */
    public void onEnable() {
        plugin = this;
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        System.out.print("Plugin LOADED!");
    }

    // True only for integers below 10000000
    public static boolean isNumeric(String str) {
        try {
            // Negative numbers also parse and pass, so "-5" returns true. Input with letters, such
            // as "12a", throws and returns false.
            int d = Integer.parseInt(str);
            if (d < 10000000)
                return true;
            else
                return false;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public void onDisable() {
    }


    // Spawns an invisible giant holding the item, riding an invisible armor stand without gravity
    public static void riesenitem(Location loc, ItemStack istack) {
        // The giant spawns first so that it already exists when it is set as the armor stand's
        // passenger below.
        Giant g = loc.getWorld().spawn(loc, Giant.class);
        g.getEquipment().setItemInHand(istack);
        // Integer.MAX_VALUE ticks makes the invisibility effectively permanent; 999 is the
        // amplifier.
        g.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 999));
        g.getLocation().setYaw(loc.getYaw());
        g.getLocation().setPitch(loc.getPitch());

        ArmorStand as = loc.getWorld().spawn(loc, ArmorStand.class);
        // With gravity off the stand stays at the spawn height, so the giant riding it does not
        // fall.
        as.setGravity(false);
        as.setVisible(false);
        as.setPassenger(g);
        as.getLocation().setYaw(loc.getYaw());
        as.getLocation().setPitch(loc.getPitch());

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command-block senders are rejected because the spawn point comes from a
        // player's location.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }
        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("giantitems")) {
            if (p.hasPermission("giantitems.use")) {
                // The argument count picks the form: item only, item plus durability, or item plus
                // durability plus enchant flag.
                if (args.length == 0) {
                    p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)]");
                } else if (args.length == 1) {
                    try {
                        // Upper-casing lets "diamond_sword" match the DIAMOND_SWORD constant; an
                        // unknown name yields null and the name error.
                        Material mat = Material.getMaterial(args[0].toUpperCase());
                        if (mat != null) {
                            ItemStack mi = new ItemStack(mat, 1);
                            p.sendMessage("§dYou have spawned 1x §5" + mat + "§d :)");
                            // The location is cloned before subtracting, so the player's own
                            // location is left unchanged and the giant appears 7 blocks below
                            // their feet.
                            riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);
                        } else {
                            p.sendMessage("§cThat's not a correct §4ITEM-NAME");
                        }
                    } catch (Exception e) {
                        p.sendMessage("§cERROR!");
                    }
                } else if (args.length == 2) {
                    try {
                        Material mat = Material.getMaterial(args[0].toUpperCase());
                        if (mat != null) {
                            if (isNumeric(args[1])) {
                                // isNumeric allows up to 9999999, but short only holds up to
                                // 32767, so "40000" passes the check, makes parseShort throw, and
                                // ends in the catch's error message.
                                short is = Short.parseShort(args[1]);
                                ItemStack mi = new ItemStack(mat, 1, is);
                                ItemMeta mim = mi.getItemMeta();
                                mi.setItemMeta(mim);
                                p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + is);
                                riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);
                            } else {
                                p.sendMessage("§cYour second argument have to be a NUMBER");
                            }
                        } else {
                            p.sendMessage("§cThat's not a correct §4ITEM-NAME");
                        }
                    } catch (Exception e) {
                        p.sendMessage("ERROR");
                    }

                } else if (args.length == 3) {
                    try {
                        Material mat = Material.getMaterial(args[0].toUpperCase());
                        if (mat != null) {
                            if (isNumeric(args[1])) {
                                // The match is a prefix test, so "trueX" is treated like "true".
                                if (args[2].startsWith("true")) {
                                    Short sis = Short.parseShort(args[1]);
                                    ItemStack mi = new ItemStack(mat, 1, sis);
                                    ItemMeta mim = mi.getItemMeta();
                                    // The true argument ignores the level restriction, which lets
                                    // the enchantment be added to any material, not only bows.
                                    mim.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
                                    mi.setItemMeta(mim);
                                    p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + sis + " §dand with Enchantment TRUE");
                                    riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);
                                } else if (args[2].startsWith("false")) {
                                    Short sis = Short.parseShort(args[1]);
                                    ItemStack mi = new ItemStack(mat, 1, sis);
                                    ItemMeta mim = mi.getItemMeta();
                                    mi.setItemMeta(mim);
                                    p.sendMessage("§dYou have spawned 1x §5" + mat + "§d with the Durability of " + sis + " §dand with Enchantment FALSE");
                                    riesenitem(p.getLocation().clone().subtract(0, 7, 0), mi);
                                } else {
                                    p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)]");
                                }
                            } else {
                                p.sendMessage("§cYour second argument have to be a NUMBER");
                            }
                        } else {
                            p.sendMessage("§cThat's not a correct §4ITEM-NAME");
                        }
                    } catch (Exception e) {
                        p.sendMessage("ERROR");
                    }
                } else {
                    p.sendMessage("§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)]");
                }
            } else {
                p.sendMessage("§cNo permission!");
            }
        }
        // Returning true in every case stops Bukkit from printing the command's usage text,
        // because each branch already sends its own message.
        return true;
    }


    @EventHandler
    public void onEntity(EntityDamageEvent e) {
        // Only the Giants and ArmorStands that riesenitem joins are kept from damage.
        if (e.getEntity() instanceof Giant && e.getEntity().getVehicle() instanceof ArmorStand) {
            e.setCancelled(true);
        } else if (e.getEntity() instanceof ArmorStand && e.getEntity().getPassenger() instanceof Giant) {
            e.setCancelled(true);
        }
    }

}
