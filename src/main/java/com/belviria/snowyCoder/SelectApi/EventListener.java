/*
 * Turns block clicks into selection corners for players who have an open entry in
 * PlayerInSelect.list, matched by player name and by the entry's item. A left click sets the min
 * corner and setted1, and a right click sets the max corner and setted2. Both branches first check
 * the clicked block's world against the selection's world. The corners are stored as clicked;
 * SelectApi.confirm orders them later.
 */
package com.belviria.snowyCoder.SelectApi;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class EventListener implements Listener {

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// check the left click interact
		if (event.getAction().equals(Action.LEFT_CLICK_BLOCK) && event.getItem() != null && PlayerInSelect.list.size() != 0) {
			// Index of the player's open selection, or -1 if the player has none.
			int ind = PlayerInSelect.find(event.getPlayer().getName());
			// is the selection item
			if (ind != -1 && event.getItem().getType().equals(PlayerInSelect.list.get(ind).toSelect)) {
				// check the world
				if (!PlayerInSelect.list.get(ind).selection.worldName.equals(event.getClickedBlock().getWorld().getName())) {
					// A click in another world sets no corner, and is cancelled so that it does
					// not act on the block.
					event.getPlayer().sendMessage(PlayerInSelect.list.get(ind).error_world);
					event.setCancelled(true);
					return;
				}
				Location tmp_location = event.getClickedBlock().getLocation();
				// The left-click corner may lie above or past the right-click one; Selection.order
				// swaps each axis at confirm time.
				PlayerInSelect.list.get(ind).setMin(tmp_location.getBlockX(), tmp_location.getBlockY(), tmp_location.getBlockZ());
				// confirm returns 3 until both setted1 and setted2 are true.
				PlayerInSelect.list.get(ind).setted1 = true;
				event.getPlayer().sendMessage(PlayerInSelect.list.get(ind).mex_pos1);

				// Cancelled so the selection item does not also break or use the clicked block.
				event.setCancelled(true);
			}
		}
		// check the right click interact
		else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getItem() != null && PlayerInSelect.list.size() != 0) {
			int ind = PlayerInSelect.find(event.getPlayer().getName());
			// is the selection item
			if (ind != -1 && event.getItem().getType().equals(PlayerInSelect.list.get(ind).toSelect)) {
				// check the world
				if (!PlayerInSelect.list.get(ind).selection.worldName.equals(event.getClickedBlock().getWorld().getName())) {
					event.getPlayer().sendMessage(PlayerInSelect.list.get(ind).error_world);
					event.setCancelled(true);
					return;
				}
				Location tmp_location = event.getClickedBlock().getLocation();
				PlayerInSelect.list.get(ind).setMax(tmp_location.getBlockX(), tmp_location.getBlockY(), tmp_location.getBlockZ());
				// Clicking again only overwrites the corner; the flag stays true.
				PlayerInSelect.list.get(ind).setted2 = true;
				event.getPlayer().sendMessage(PlayerInSelect.list.get(ind).mex_pos2);

				event.setCancelled(true);
			}

		}
	}
}
