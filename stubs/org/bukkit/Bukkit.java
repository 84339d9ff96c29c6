// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	// the online player by that name, null when none
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}
}
