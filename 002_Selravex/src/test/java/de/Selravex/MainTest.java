/*
 * Drives the giantitems command of the plug-in named in plugin.yml through the stub server, as one
 * player at 0.5, 64, 0.5 made op before each test. type returns only the replies to one line, and
 * spawned checks the Giant and ArmorStand each spawn must append to the world's entities.
 */
package de.Selravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private static final String HELP = "§cCommand:§5 /giantitems <Item> [<Durability> | <true/false>(Enchant)]";
	private final Server server = new Server();
	private final World world = new World();
	private final Player player = world.spawn(new Location(world, 0.5, 64, 0.5), Player.class);

	@Before
	public void load() throws Exception {
		// Reads plugin.yml and enables the plug-in; before this every command line would get
		// Unknown command.
		server.load(getClass().getClassLoader());
		player.setOp(true);
	}

	/** The player types the line; returns the messages it brought. */
	private List<String> type(String line) {
		int before = player.getMessages().size();
		server.dispatch(player, line);
		// A view over the player's live list, valid only until the next message arrives.
		return player.getMessages().subList(before, player.getMessages().size());
	}

	/** The item of the last Giant spawned, checked to be invisible and carried as riesenitem leaves it. */
	private ItemStack spawned(Material type) {
		List<Entity> entities = world.getEntities();
		Giant giant = (Giant) entities.get(entities.size() - 2);
		ArmorStand stand = (ArmorStand) entities.get(entities.size() - 1);
		// 57 is seven below the player's y of 64, and the stand shares that height.
		assertEquals(57, giant.getLocation().getY(), 0);
		assertEquals(PotionEffectType.INVISIBILITY, giant.getActivePotionEffects().get(0).getType());
		assertSame(giant, stand.getPassenger());
		assertEquals(57, stand.getLocation().getY(), 0);
		assertFalse(stand.isVisible() || stand.hasGravity());
		ItemStack item = giant.getEquipment().getItemInHand();
		assertEquals(type, item.getType());
		assertEquals(1, item.getAmount());
		return item;
	}

	@Test
	public void noArgumentsShowHelp() {
		// No arguments give exactly one line, the usage.
		assertEquals(Arrays.asList(HELP), type("/giantitems"));
	}

	@Test
	public void spawnsItemByName() {
		assertEquals(Arrays.asList("§cThat's not a correct §4ITEM-NAME"), type("/giantitems nothing"));
		assertEquals(1, world.getEntities().size());
		// The name may be typed in lower case; the reply spells it in upper case.
		assertEquals(Arrays.asList("§dYou have spawned 1x §5DIAMOND_SWORD§d :)"), type("/giantitems diamond_sword"));
		assertEquals(0, spawned(Material.DIAMOND_SWORD).getDurability());
	}

	@Test
	public void setsDurability() {
		assertEquals(Arrays.asList("§dYou have spawned 1x §5BOW§d with the Durability of 5"), type("/giantitems bow 5"));
		assertEquals(5, spawned(Material.BOW).getDurability());
		assertEquals(Arrays.asList("§cYour second argument have to be a NUMBER"), type("/giantitems bow x"));
		// 40000 lies above 32767, the largest short a durability can hold; the reply is ERROR
		// alone.
		assertEquals(Arrays.asList("ERROR"), type("/giantitems bow 40000"));
		assertEquals(3, world.getEntities().size());
	}

	@Test
	public void enchantsWithTrueOnly() {
		type("/giantitems bow 3 true");
		// Enchanting adds ARROW_DAMAGE at level 1 and nothing more.
		assertEquals(Collections.singletonMap(Enchantment.ARROW_DAMAGE, 1), spawned(Material.BOW).getItemMeta().getEnchants());
		type("/giantitems bow 3 false");
		ItemStack plain = spawned(Material.BOW);
		assertEquals(3, plain.getDurability());
		assertEquals(Collections.emptyMap(), plain.getItemMeta().getEnchants());
		// Any word but true or false brings back the usage alone.
		assertEquals(Arrays.asList(HELP), type("/giantitems bow 3 maybe"));
		assertEquals(5, world.getEntities().size());
	}

	@Test
	public void needsPermission() {
		player.setOp(false);
		// Without op the reply is this refusal and nothing spawns.
		assertEquals(Arrays.asList("§cNo permission!"), type("/giantitems stone"));
		assertEquals(1, world.getEntities().size());
	}

	@Test
	public void consoleIsRefused() {
		// The stub console holds every permission, so the refusal is not for lack of one; only the
		// missing spawn is checked.
		server.dispatch(server.console, "/giantitems stone");
		assertEquals(1, world.getEntities().size());
	}

	@Test
	public void damageCancelledForSpawnedGiantAndArmorStandOnly() throws Exception {
		type("/giantitems stone");
		world.spawn(new Location(world, 9, 64, 9), ArmorStand.class);
		List<Entity> entities = world.getEntities();
		for (Entity entity : entities) {
			EntityDamageEvent event = new EntityDamageEvent(entity);
			server.getPluginManager().callEvent(event);
			// Entities are player, Giant, its stand, then the hand-placed stand; only the two the
			// command spawned have damage cancelled.
			assertEquals(entity == entities.get(1) || entity == entities.get(2), event.isCancelled());
		}
	}
}
