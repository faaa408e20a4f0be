// Stand-in for the Bukkit API's Server and for a Minecraft server itself (no registry serves
// either): it loads one plug-in through its plugin.yml and lets typed lines act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs one plug-in from a console: main loads it through its plugin.yml, then each input line
 * becomes a join, an op grant or a player's action, and a cancelled event stops the action.
 */
public class Server {

	private final PrintStream console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public Server(PrintStream console) {
		this.console = console;
	}

	/** java -jar bukkit-stand-in.jar PLUGIN.jar, then one line a player's action on standard input. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar bukkit-stand-in.jar <plugin jar>");
			System.exit(2);
		}
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

	/** Reads plugin.yml from the loader, makes the commands it declares, constructs its main class and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("no plugin.yml");
			}
			description = new Yaml().load(in);
		}
		Bukkit.setServer(this);
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object name : ((Map<?, ?>) declared).keySet()) {
				commands.put(name.toString(), new PluginCommand(name.toString()));
			}
		}
		JavaPlugin plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		// Only onEnable is called, while a real Bukkit server calls onLoad first.
		plugin.onEnable();
		log("Enabled " + description.get("name") + " " + description.get("version"));
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The online player whose whole name matches, ignoring case, or null. */
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void log(String line) {
		console.println(line);
	}

	public void quit(Player player) {
		players.remove(player.getName().toLowerCase(Locale.ROOT));
	}

	/**
	 * One typed line: "join NAME", "op NAME", or NAME followed by "/COMMAND ARGS...", "chat TEXT",
	 * "move X Y Z", "hit TARGET", "shoot TARGET" or "respawn". What throws is printed, and the
	 * server goes on.
	 */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+", 3);
		if (words[0].isEmpty()) {
			return;
		}
		try {
			if (words.length < 2) {
				log("Unknown line: " + line);
			} else if (words[0].equals("join")) {
				join(words[1]);
			} else if (words[0].equals("op")) {
				online(words[1]).setOp(true);
				log(words[1] + " is op");
			} else {
				act(online(words[0]), words[1], words.length > 2 ? words[2] : "");
			}
		} catch (RuntimeException e) {
			log("Error: " + e);
		}
	}

	private void join(String name) {
		Player player = new Player(this, name);
		players.put(name.toLowerCase(Locale.ROOT), player);
		log(name + " joins at " + player.getLocation());
	}

	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void act(Player player, String action, String rest) {
		String name = player.getName();
		String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		if (action.startsWith("/")) {
			String label = action.substring(1);
			PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
			if (command == null) {
				log("Unknown command: " + action);
			} else {
				// The executor's result is ignored, so a false return prints nothing, whereas
				// Bukkit would send the command's usage text. The permission that plugin.yml
				// declares for the command is not checked either.
				command.execute(player, label, args);
			}
		} else if (action.equals("chat")) {
			if (!call(new AsyncPlayerChatEvent(player))) {
				log(name + "'s chat is cancelled");
			} else {
				for (Player receiver : getOnlinePlayers()) {
					// The typed text goes to every online player in a fixed form, unlike Bukkit,
					// which sends the message and recipients the event holds after its listeners
					// run.
					receiver.sendMessage("<" + name + "> " + rest);
				}
			}
		} else if (action.equals("move") && args.length == 3) {
			Location from = player.getLocation();
			if (!call(new PlayerMoveEvent(player))) {
				log(name + "'s move is cancelled; " + name + " stays at " + from);
			} else {
				player.setLocation(new Location(Double.parseDouble(args[0]), Double.parseDouble(args[1]),
						Double.parseDouble(args[2]), from.getYaw(), from.getPitch()));
				log(name + " moves to " + player.getLocation());
			}
		} else if ((action.equals("hit") || action.equals("shoot")) && args.length == 1) {
			Player target = online(args[0]);
			String by = action.equals("hit") ? name : name + "'s arrow";
			Entity damager = action.equals("hit") ? player : new Arrow(player);
			if (call(new EntityDamageByEntityEvent(damager, target))) {
				log(target.getName() + " is hurt by " + by);
			} else {
				log("The damage to " + target.getName() + " by " + by + " is cancelled");
			}
		} else if (action.equals("respawn")) {
			for (PotionEffect effect : player.getActivePotionEffects()) {
				player.removePotionEffect(effect.getType());
			}
			log(name + " respawns");
			pluginManager.callEvent(new PlayerRespawnEvent(player));
		} else {
			log("Unknown line: " + name + " " + action + " " + rest);
		}
	}

	/** Fires the event; true when the server's own action may go on. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}
}
