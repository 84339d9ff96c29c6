/*
 * Plugin entry point. onEnable stores and creates the data folder and registers EventListener.
 * load reads one YAML file into the shared Selection.selections list, taking the plugin name from
 * the file name without its extension.
 */
package com.belviria.snowyCoder.SelectApi;

import java.io.File;

import net.minecraft.util.org.apache.commons.io.FilenameUtils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	protected static File dataFolder;
	
	public void onEnable() {
		dataFolder = getDataFolder();
		dataFolder.mkdirs();
		
		getServer().getPluginManager().registerEvents(new EventListener(), this);
	}
	
	// load the saved selections of a plugin file
	protected static void load(File file) {
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// A file with no Locations section, such as one just created empty by the SelectApi
		// constructor, adds nothing.
		if(config.getConfigurationSection("Locations") == null) {
			return;
		}
		String offset = "";
		for(String key : config.getConfigurationSection("Locations").getKeys(false)) {
			// Each child key of Locations is one saved selection; the key itself is not kept.
			offset = "Locations." + key + ".";
			// minX, maxX, minY, maxY, minZ, maxZ, selectionName, worldName, pluginName
			Selection tmp = new Selection(config.getInt(offset + "x1"), config.getInt(offset + "x2"),
										  config.getInt(offset + "y1"), config.getInt(offset + "y2"),
										  config.getInt(offset + "z1"), config.getInt(offset + "z2"),
										  config.getString(offset + "name"), config.getString(offset + "WorldName"), FilenameUtils.removeExtension(file.getName()));
			if(config.getConfigurationSection(offset + "addData") != null) {
				String offset2 = "";
				for(String key2 : config.getConfigurationSection(offset + "addData").getKeys(false)) {
					offset2 = offset + "addData." + key2 + ".";
					// Each addData entry is a pair whose "a" value becomes the map key, so a
					// repeated "a" keeps the last "b".
					tmp.addictionalData.put(config.getString(offset2 + "a"), config.getString(offset2 + "b"));
				}
			}
			// A selection this plugin already lists by that name is not listed twice.
			if (Selection.find(tmp.selectionName, tmp.pluginName) == -1)
				Selection.selections.add(tmp);
		}
	}
}
