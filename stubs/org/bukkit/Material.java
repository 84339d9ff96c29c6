// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit;

public enum Material {
	WOOD_AXE, STICK
}
