// Stand-in for the Bukkit API's Server and for the Minecraft server's part, written for this
// project: it loads one plug-in, keeps its commands and tasks, and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private JavaPlugin plugin;
	private long ticks;
	/** The console: it has every permission and prints what it is sent. */
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** The new server becomes Bukkit's server. */
	public Server() {
		// Each new server replaces the last, while Bukkit.setServer refuses a second one.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the loader, creates its main class, keeps its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				// Only command names are kept; Bukkit also registers each command's aliases, usage
				// and permission from plugin.yml.
				commands.put(name.toLowerCase(), new Command(name));
			}
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	/** The sender types a line that begins with a slash. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// The result of onCommand is ignored and no permission is tested, while Bukkit sends
			// the usage on false and refuses senders lacking the command's permission.
			plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void runTaskLater(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	/** Runs the given number of ticks, each running the tasks that are due by then. */
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			List<Runnable> due = new ArrayList<Runnable>();
			for (Map.Entry<Runnable, Long> task : tasks.entrySet()) {
				if (task.getValue() <= ticks) {
					due.add(task.getKey());
				}
			}
			for (Runnable task : due) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	private static String describe(Entity entity) {
		StringBuilder line = new StringBuilder(entity.getClass().getSimpleName() + " at " + entity.getLocation());
		if (entity instanceof Giant) {
			ItemStack item = ((Giant) entity).getEquipment().getItemInHand();
			line.append(" holding ").append(item.getAmount()).append("x ").append(item.getType())
					.append(" durability ").append(item.getDurability()).append(" enchantments ").append(item.getItemMeta().getEnchants());
			for (PotionEffect effect : ((Giant) entity).getActivePotionEffects()) {
				line.append(" effect ").append(effect.getType());
			}
		}
		if (entity instanceof ArmorStand) {
			ArmorStand stand = (ArmorStand) entity;
			line.append(" visible ").append(stand.isVisible()).append(" gravity ").append(stand.hasGravity());
			if (stand.getPassenger() != null && stand.getLocation().getWorld().getEntities().contains(stand.getPassenger())) {
				line.append(" passenger ").append(stand.getPassenger().getClass().getSimpleName());
			}
		}
		return line.toString();
	}

	/** Loads the plug-in jar named first, then reads console lines from standard input until it ends. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URL jar = new File(args[0]).toURI().toURL();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { jar }, Server.class.getClassLoader()));
		System.out.println();
		World world = new World();
		Player player = world.spawn(new Location(world, 0.5, 64, 0.5), Player.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		int read = 0;
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (line.startsWith("/")) {
				server.dispatch(player, line);
			} else if (words[0].equals("op")) {
				player.setOp(true);
			} else if (words[0].equals("tp") && words.length == 4) {
				player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			} else if (words[0].equals("entities")) {
				for (Entity entity : world.getEntities()) {
					System.out.println(describe(entity));
				}
			} else if (words[0].equals("damage")) {
				for (Entity entity : new ArrayList<Entity>(world.getEntities())) {
					EntityDamageEvent event = new EntityDamageEvent(entity);
					server.getPluginManager().callEvent(event);
					System.out.println(entity.getClass().getSimpleName() + " damage cancelled: " + event.isCancelled());
				}
			} else {
				server.dispatch(server.console, "/" + line);
			}
			List<String> messages = player.getMessages();
			while (read < messages.size()) {
				System.out.println(messages.get(read++));
			}
			server.tick(20);
		}
		plugin.onDisable();
	}
}
