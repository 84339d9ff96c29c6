// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public abstract void save(File file) throws IOException;
}
