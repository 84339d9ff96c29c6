package com.belviria.snowyCoder.SelectApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;

//
// example of class for SelectApi
//
public class SelectApi {
	/**
	 * Selects this plugin's entries in the shared static lists and names its file.
	 */
	protected String pluginName;
	protected File pluginFile;

	// constructor
	public SelectApi(String PluginName) {
		pluginName = PluginName;
		// The file is "<PluginName>.yml" in the data folder.
		pluginFile = new File(Main.getPlugin(Main.class).getDataFolder(), PluginName + ".yml");
		//create the file if it doesn't exist and load it
		try {
			Main.getPlugin(Main.class).getDataFolder().mkdirs();
			// createNewFile leaves an existing file untouched; load then appends its saved
			// selections to Selection.selections.
			pluginFile.createNewFile();
			Main.load(pluginFile);
		} catch (IOException e) {
			Log.error("-----PlayerHide IO Error: Plugin Init (" + pluginName + ")!-----");
		}
	}

	// create a new selection
	public boolean create(String SelName, String PlayerName, Material SelMaterial,String mex_worldError, String mex_pos1Setted, String mex_pos2Setted) {
		// A player can have only one open selection across all plugins.
		if(PlayerInSelect.find(PlayerName) != -1) {
			return false;
		}
		// The player must be online. The selection's world is fixed to the player's current world,
		// and clicks in other worlds are refused.
		PlayerInSelect.list.add(new PlayerInSelect(SelName, Bukkit.getPlayer(PlayerName).getWorld().getName(), pluginName, PlayerName, SelMaterial, mex_worldError, mex_pos1Setted, mex_pos2Setted));
		return true;
	}

	// confirm the selection of the player
	// return
	// 1-> all ok
	// 2-> no selection of the player for this plugin
	// 3-> forgot to point
	public short confirm(String PlayerName) {
		// An open selection that belongs to another plugin counts as none here.
		int index = PlayerInSelect.find(PlayerName);
		if(index == -1 || !PlayerInSelect.list.get(index).selection.pluginName.equals(pluginName))
			return 2;
		if(!PlayerInSelect.list.get(index).setted1 || !PlayerInSelect.list.get(index).setted2)
			return 3;
		// Sorting first guarantees min <= max on each axis, which the isInside checks rely on.
		PlayerInSelect.list.get(index).selection.order();
		// A selection of this plugin with the same name is replaced, as in setSelection.
		int old = Selection.find(PlayerInSelect.list.get(index).selection.selectionName, pluginName);
		if (old == -1)
			Selection.selections.add(PlayerInSelect.list.get(index).selection);
		else
			Selection.selections.set(old, PlayerInSelect.list.get(index).selection);
		PlayerInSelect.list.get(index).selection.save();
		// Removing the entry ends the selection, so further clicks set no corners.
		PlayerInSelect.list.remove(index);
		return 1;
	}

	// save all the selections
	public void save() {
		// Each save reloads and rewrites the whole file, once per selection.
		for(int i=0; i<Selection.selections.size(); i++) {
			if(Selection.selections.get(i).pluginName.equals(pluginName))
				Selection.selections.get(i).save();
		}
	}

	// cancel the selection of the player
	public boolean cancel(String PlayerName) {
		int index = PlayerInSelect.find(PlayerName);
		if(index == -1 || !PlayerInSelect.list.get(index).selection.pluginName.equals(pluginName))
			return false;
		PlayerInSelect.list.remove(index);
		return true;
	}

	// remove a selection
	public boolean remove(String SelectionName) {
		int index = Selection.find(SelectionName, pluginName);
		if(index == -1 || !Selection.selections.get(index).pluginName.equals(pluginName))
			return false;
		Selection.selections.remove(index);
		// Removes the entry from memory first, then from the file by name.
		remSaved(SelectionName);
		return true;
	}

	// remove the selection from the file
	private void remSaved(String SelName) {
		FileConfiguration config = YamlConfiguration.loadConfiguration(pluginFile);
		if (config.getConfigurationSection("Locations") == null)
			return;
		for (String i: config.getConfigurationSection("Locations").getKeys(false)) {
			// Only the first file entry with this name is removed.
			if (config.getString("Locations."+i+".name").equals(SelName)) {
				config.set("Locations."+i, null);
				//save the data on the file
				try {
					config.save(pluginFile);
				} catch (IOException e) {
					Log.error("-----PlayerHide IO Error: Plugin Saving (" + pluginName + ")!-----");
				}
				return;
			}
		}
	}

	// return the selection
	public Selection getSelection(String SelName) {
		int index = 0;
		// Returns null when this plugin has no selection with that name.
		if ((index = Selection.find(SelName, pluginName)) == -1)
			return null;
		return Selection.selections.get(index);
	}

	// return the last added selection
	public Selection getLastSelection() {
		int index = 0;
		// This is the last selection of this plugin.
		List<Selection> tmp_selections = getAllSelections();
		if ((index = tmp_selections.size()) == 0)
			return null;
		return tmp_selections.get(index-1);
	}

	// set the selection
	public void setSelection(Selection selection) {
		// pluginName is set before the lookup so that find matches within this plugin; a selection
		// with the same name is replaced.
		selection.order();
		selection.pluginName = pluginName;
		int index = 0;
		if ((index = Selection.find(selection.selectionName, pluginName)) == -1)
			Selection.selections.add(selection);
		else
			Selection.selections.set(index, selection);
		this.save();
	}

	// return the list of all the selections of this plugin
	public List<Selection> getAllSelections() {
		// Returns a new list each time; changing it does not change the stored selections.
		List<Selection> tmp_selections = new ArrayList<Selection>();
		for(int i=0; i < Selection.selections.size(); i++) {
			if(Selection.selections.get(i).pluginName.equals(this.pluginName))
				tmp_selections.add(Selection.selections.get(i));
		}
		return tmp_selections;
	}
}
