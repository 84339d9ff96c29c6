package com.belviria.snowyCoder.SelectApi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

//
// class of the option of all players
//
public class PlayerInSelect {
	// players in selection
	static protected List<PlayerInSelect> list = new ArrayList<PlayerInSelect>();
	
	// name of the player
	protected String playerName;
	// selection that the player is selecting
	protected Selection selection;
	
	// points to set
    protected boolean setted1;
	/**
	 * Both flags start false; confirm returns 3 until both corners have been clicked.
	 */
	protected boolean setted2;
	
	// messages
	protected String error_world;
	/**
	 * These are sent unchanged to the player after each corner is set.
	 */
	protected String mex_pos1;
	protected String mex_pos2;
	
	// material for selection
	protected Material toSelect;

	// selectionName, selectionWorldName, pluginName, playerName, materialToSelect, error_worldMessage, pos1_setted, pos2_setted
	public PlayerInSelect(String SelName, String SelWorld, String PluginName,
						  String PlayerName, Material SelMaterial,String mex_worldError, String mex_pos1Setted, String mex_pos2Setted) {
		playerName = PlayerName;
		// The new selection has all corners at 0 until they are clicked; pluginName ties it to the
		// SelectApi that created it.
		selection = new Selection();
		selection.selectionName = SelName;
		selection.worldName = SelWorld;
		selection.pluginName = PluginName;
		toSelect = SelMaterial;
		
		this.error_world = mex_worldError;
		this.mex_pos1 = mex_pos1Setted;
		this.mex_pos2 = mex_pos2Setted;
	}

	// find the selection started by player
	static public int find(String Playername) {
        // Exact, case-sensitive name match. At most one entry per player, because create refuses a
        // second one.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).playerName.equals(Playername)) {
                return i;
            }
        }
        return -1;
	}
	
	/**
	 * Writes into the selection in place without ordering; order() runs on confirm.
	 */
	public void setMin(int x, int y, int z) {
		this.selection.min.x = x;
		this.selection.min.y = y;
		this.selection.min.z = z;
	}
	
	public void setMax(int x, int y, int z) {
		this.selection.max.x = x;
		this.selection.max.y = y;
		this.selection.max.z = z;
	}
}
