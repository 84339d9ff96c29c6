// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
