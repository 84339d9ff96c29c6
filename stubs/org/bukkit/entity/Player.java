// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {
	private final String name;
	private final Location location;
	// what the player was sent, in order
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}
}
