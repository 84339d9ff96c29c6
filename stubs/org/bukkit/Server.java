// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
// The host's part: a new Server loads the plug-in named in plugin.yml, puts players online and
// hands events to the plug-in manager's dispatch.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();

	// starts a server in folder and enables the plug-in of plugin.yml on the classpath
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			JavaPlugin plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(folder, "plugins/" + description.get("name")));
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// puts a player online, or moves the one by that name
	public Player addPlayer(String name, String world, double x, double y, double z) {
		Player player = new Player(name, new Location(new World(world), x, y, z));
		players.put(name, player);
		return player;
	}
}
