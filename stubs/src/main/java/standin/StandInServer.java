// Stand-in server (not a real one, the host's part only): starts every plug-in whose plugin.yml is on the
// classpath, then plays the typed lines of the README ("join Alex op", "Alex /system info", ...) until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final File folder;
	private final PrintStream out;
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>(), online = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(new File("."), System.out).run(new InputStreamReader(System.in));
	}

	/** Starts the plug-ins, plays the lines, disables the plug-ins at "stop" or end of input. */
	public void run(Reader input) throws Exception {
		PrintStream old = System.out;
		System.setOut(out);
		Bukkit.setServer(this);
		try {
			start();
			BufferedReader in = new BufferedReader(input);
			for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
				try {
					if (!line.trim().isEmpty()) play(line.trim());
				} catch (RuntimeException e) {
					e.printStackTrace(out);
				}
			}
			for (JavaPlugin plugin : plugins) plugin.onDisable();
		} finally {
			System.setOut(old);
		}
	}

	@SuppressWarnings("unchecked")
	private void start() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			Map<String, Object> yml;
			try (InputStream in = url.openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
			plugin.init(new File(folder, "plugins/" + yml.get("name")));
			((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, c) -> {
				PluginCommand command = new PluginCommand(name);
				commands.put(name, command);
				for (Object alias : (List<Object>) c.getOrDefault("aliases", Collections.emptyList())) commands.put((String) alias, command);
			});
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	private void play(String line) {
		String[] w = line.split(" ");
		Player p = online.get(w[w[0].equals("quit") || w[0].equals("place") ? 1 : 0]);
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (w[0].equals("join")) {
			p = player(w[1]);
			for (String a : Arrays.copyOfRange(w, 2, w.length)) {
				if (a.equals("op")) p.setOp(true);
				else p.permissions.add(a);
			}
			online.put(p.getName(), p);
			// The join message starts null, so nothing is broadcast unless a plug-in sets one;
			// Bukkit starts with a default "joined the game" line.
			PlayerJoinEvent e = new PlayerJoinEvent(p);
			pluginManager.callEvent(e);
			if (e.getJoinMessage() != null) broadcastMessage(e.getJoinMessage());
			p.playedBefore = true;
		} else if (p == null) {
			out.println("Unknown player");
		} else if (w[0].equals("quit")) {
			online.remove(p.getName());
			// The quit message also starts null here, where Bukkit gives a default "left the game"
			// line.
			PlayerQuitEvent e = new PlayerQuitEvent(p);
			pluginManager.callEvent(e);
			if (e.getQuitMessage() != null) broadcastMessage(e.getQuitMessage());
		} else if (w[0].equals("place")) {
			BlockPlaceEvent e = new BlockPlaceEvent(new Block(Integer.parseInt(w[2])), p);
			pluginManager.callEvent(e);
			out.println(p.getName() + (e.canBuild() && !e.isCancelled() ? " placed block " : " was refused block ") + w[2]);
		} else if (w[1].startsWith("/")) {
			dispatchCommand(p, line.substring(w[0].length() + 2));
		} else {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, line.substring(w[0].length() + 1));
			pluginManager.callEvent(e);
			// The chat line is printed once to the output and not sent to each online player as
			// Bukkit does.
			out.println(String.format(e.getFormat(), p.getName(), e.getMessage()));
		}
	}

	/** A known player by name, online or not; made on first mention. */
	public Player player(String name) { return players.computeIfAbsent(name, Player::new); }

	public ConsoleCommandSender getConsoleSender() { return console; }
	/**
	 * Matches the exact name only, unlike Bukkit, whose getPlayer also matches a case-insensitive
	 * prefix of an online name.
	 */
	public Player getPlayer(String name) { return online.get(name); }
	public PluginManager getPluginManager() { return pluginManager; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	public void broadcastMessage(String message) {
		for (Player p : online.values()) p.sendMessage(message);
		console.sendMessage(message);
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] w = commandLine.split(" ");
		String label = w[0].toLowerCase();
		Player target = w.length > 1 ? players.get(w[1]) : null;
		// op and deop are the only built-in commands, and they need no permission here; any other
		// label that no plug-in registered gets Unknown command.
		if (label.equals("op") || label.equals("deop")) {
			if (target == null) {
				sender.sendMessage("Unknown player");
			} else {
				target.setOp(label.equals("op"));
				sender.sendMessage((target.isOp() ? "Opped " : "De-opped ") + target.getName());
			}
		} else if (commands.containsKey(label)) {
			commands.get(label).execute(sender, label, Arrays.copyOfRange(w, 1, w.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}
}
