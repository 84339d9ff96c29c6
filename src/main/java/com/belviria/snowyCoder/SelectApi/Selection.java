package com.belviria.snowyCoder.SelectApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;

//
// class of the selection
//
public class Selection {
	
	/**
	 * Corners hold block coordinates; after order(), min <= max on every axis.
	 */
	public Vector min;
	public Vector max;
	public String worldName;
	public String selectionName;
	protected String pluginName;
	// all selections
	static protected List<Selection> selections = new ArrayList<Selection>();
	// used for an additional info to the selection
	// string a -> string b
	public Map<String,String> addictionalData = new HashMap<String,String>();

	// minX, maxX, minY, maxY, minZ, maxZ, selectionName, worldName, pluginName
	public Selection(int x1, int x2, int y1, int y2, int z1, int z2, String SelectionName, String WorldName, String PluginName) {
		min = new Vector();
		max = new Vector();
		min.x = x1;
		min.y = y1;
		min.z = z1;
		max.x = x2;
		max.y = y2;
		max.z = z2;
		worldName = WorldName;
		selectionName = SelectionName;
		pluginName = PluginName;
	}
	
	/**
	 * pluginName stays null here until the caller sets it.
	 */
	public Selection() {
		min = new Vector();
		max = new Vector();
		min.x = 0.0D;
		min.y = 0.0D;
		min.z = 0.0D;
		max.x = 0.0D;
		max.y = 0.0D;
		max.z = 0.0D;
		worldName = "";
		selectionName = "";
	}

	/**
	 * Swaps each axis independently; e.g. clicks at x=10 and x=3 give min.x=3 and max.x=10. The
	 * checks below assume this order.
	 */
	protected void order() {
		// X
		if (this.min.x > this.max.x) {
			double tmp = this.min.x;
			this.min.x = this.max.x;
			this.max.x = tmp;
		}
		// Y
		if (this.min.y > this.max.y) {
			double tmp = this.min.y;
			this.min.y = this.max.y;
			this.max.y = tmp;
		}
		// Z
		if (this.min.z > this.max.z) {
			double tmp = this.min.z;
			this.min.z = this.max.z;
			this.max.z = tmp;
		}
	}

	// return true if the player is inside the collision box
	public boolean isInside(Player player) {
		if(!player.getWorld().getName().equals(worldName))
			return false;
		Location loc = player.getLocation();
		// Excludes the clicked border blocks. For blocks 3 to 10 on X, a position passes when 4 <=
		// x <= 10, which covers blocks 4 through 9.
		if(loc.getX() >= this.min.x + 1 && loc.getX() <= this.max.x &&
		   loc.getY() >= this.min.y + 1 && loc.getY() <= this.max.y &&
		   loc.getZ() >= this.min.z + 1 && loc.getZ() <= this.max.z)
			return true;
		return false;
	}
	
	// return true if the player/point is inside the collision box
	public boolean isInside(Vector player, String WorldName) {
		if(!WorldName.equals(worldName))
			return false;
		// Uses the same interior rule as isInside(Player), applied to a raw point.
		if(player.x >= this.min.x + 1 && player.x <= this.max.x &&
		   player.y >= this.min.y + 1 && player.y <= this.max.y &&
		   player.z >= this.min.z + 1 && player.z <= this.max.z)
			return true;
		return false;
	}
	
	// return true if the player/point is inside the collision box
	public boolean isInside(Location player) {
		if(!player.getWorld().getName().equals(worldName))
			return false;
		if(player.getX() >= this.min.x + 1 && player.getX() <= this.max.x &&
		   player.getY() >= this.min.y + 1 && player.getY() <= this.max.y &&
		   player.getZ() >= this.min.z + 1 && player.getZ() <= this.max.z)
			return true;
		return false;
	}

	// return true if the player is inside the collision box
	public boolean isInside(String playerName) {
		// A player who is not online makes this return false.
		Player player = Bukkit.getPlayer(playerName);
		if(player == null || !player.getLocation().getWorld().getName().equals(worldName))
			return false;
		if(player.getLocation().getX() >= this.min.x + 1 && player.getLocation().getX() <= this.max.x &&
		   player.getLocation().getY() >= this.min.y + 1 && player.getLocation().getY() <= this.max.y &&
		   player.getLocation().getZ() >= this.min.z + 1 && player.getLocation().getZ() <= this.max.z)
			return true;
		return false;
	}

	// return true if the player is inside the collision box
	// INSIDE THE BORDERS
	public boolean isBorderInside(Player player) {
		if(!player.getWorld().getName().equals(worldName))
			return false;
		Location loc = player.getLocation();
		// Includes the border blocks. For blocks 3 to 10 on X, positions from 3 to 11 pass, which
		// covers blocks 3 through 10.
		if(loc.getX() >= this.min.x && loc.getX() <= this.max.x + 1 &&
		   loc.getY() >= this.min.y && loc.getY() <= this.max.y + 1 &&
		   loc.getZ() >= this.min.z && loc.getZ() <= this.max.z + 1)
			return true;
		return false;
	}
	
	// return true if the player/point is inside the collision box
	// INSIDE THE BORDERS
	public boolean isBorderInside(Vector player, String WorldName) {
		if(!WorldName.equals(worldName))
			return false;
		// Uses the same border-inclusive rule, applied to a raw point.
		if(player.x >= this.min.x && player.x <= this.max.x + 1 &&
		   player.y >= this.min.y && player.y <= this.max.y + 1 &&
		   player.z >= this.min.z && player.z <= this.max.z + 1)
			return true;
		return false;
	}
	
	// return true if the player/point is inside the collision box
	// INSIDE THE BORDERS
	public boolean isBorderInside(Location player) {
		if(!player.getWorld().getName().equals(worldName))
			return false;
		if(player.getX() >= this.min.x && player.getX() <= this.max.x + 1 &&
		   player.getY() >= this.min.y && player.getY() <= this.max.y + 1 &&
		   player.getZ() >= this.min.z && player.getZ() <= this.max.z + 1)
			return true;
		return false;
	}

	// return true if the player is inside the collision box
	// INSIDE THE BORDERS
	public boolean isBorderInside(String playerName) {
		Player player = Bukkit.getPlayer(playerName);
		if(player == null || !player.getLocation().getWorld().getName().equals(worldName))
			return false;
		if(player.getLocation().getX() >= this.min.x && player.getLocation().getX() <= this.max.x + 1 &&
		   player.getLocation().getY() >= this.min.y && player.getLocation().getY() <= this.max.y + 1 &&
		   player.getLocation().getZ() >= this.min.z && player.getLocation().getZ() <= this.max.z + 1)
			return true;
		return false;
	}

	// find the selection
	static public int find(String SelName, String pluginName) {
        // Returns the index of the first entry matching both name and plugin, or -1.
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i).selectionName.equals(SelName) && selections.get(i).pluginName.equals(pluginName)) {
                return i;
            }
        }
        return -1;
	}

	// save the selection
	public void save() {
		// Uses the same file path that SelectApi builds for this plugin.
		File pluginFile = new File(Main.getPlugin(Main.class).getDataFolder(), pluginName + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(pluginFile);
		int index = 0;

		if (config.getConfigurationSection("Locations") != null) {
			// The entry with this name keeps its key. If no entry has this name, index ends one
			// past the highest key, so entries 0 to 2 mean this one is written as Locations.3.
			for (String key : config.getConfigurationSection("Locations").getKeys(false)) {
				String offset = "Locations."+key+".";
				if (config.getString(offset+"name").equals(selectionName)) {
					index = Integer.parseInt(key);
					break;
				}
				index = Math.max(index, Integer.parseInt(key) + 1);
			}
		}
		String offset = "Locations."+index+".";
		config.set(offset+"x1", min.x);
		config.set(offset+"x2", max.x);
		config.set(offset+"y1", min.y);
		config.set(offset+"y2", max.y);
		config.set(offset+"z1", min.z);
		config.set(offset+"z2", max.z);
		config.set(offset+"name", selectionName);
		config.set(offset+"WorldName", worldName);
		int ind = 0;
		// addData is written anew, numbered from 0 in the map's iteration order.
		config.set(offset+"addData", null);
		for(String tmp_str : addictionalData.keySet()) {
			String offset2 = offset + "addData." + ind + ".";
			config.set(offset2+"a",tmp_str);
			config.set(offset2+"b",addictionalData.get(tmp_str));
			ind ++;
		}
		//save the data on the file
		try {
			// A write failure is only logged; the selection in memory is kept.
			config.save(pluginFile);
		} catch (IOException e) {
			Log.error("-----PlayerHide IO Error: Plugin Saving (" + pluginName + ")!-----");
		}
	}
	
}
