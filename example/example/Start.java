// The start: a server stand-in (stubs/) loads the plug-in from plugin.yml, and a client plug-in
// marks a selection with two clicks and confirms it.
package example;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import com.belviria.snowyCoder.SelectApi.SelectApi;
import com.belviria.snowyCoder.SelectApi.Selection;
import com.belviria.snowyCoder.SelectApi.Vector;

public class Start {
	public static void main(String[] args) throws Exception {
		File folder = new File("target/server");
		// Removes the file left by an earlier run, which the last line reads back and prints, so
		// the printout shows only this run.
		new File(folder, "plugins/SelectApi/Example.yml").delete();
		// The server must exist before anything else: it enables the plug-in named in plugin.yml,
		// and the player and the event dispatch both belong to it.
		Server server = new Server(folder);
		Player player = server.addPlayer("Steve", "world", 0, 64, 0);

		SelectApi api = new SelectApi("Example");
		// Opens selection "arena" for Steve with the wooden axe as tool; the three texts are sent
		// to him for a click in another world, the first corner and the second corner.
		api.create("arena", "Steve", Material.WOOD_AXE, "wrong world", "pos1 set", "pos2 set");
		World world = player.getWorld();
		// With the axe, the left click sets the first corner and the right click sets the second,
		// both in Steve's own world.
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, new ItemStack(Material.WOOD_AXE), new Block(new Location(world, 10, 70, -3))));
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.WOOD_AXE), new Block(new Location(world, 2, 60, 5))));
		System.out.println("messages: " + player.messages);
		// confirm gives 1 when both corners are set, as the tests check.
		System.out.println("confirm: " + api.confirm("Steve"));

		Selection arena = api.getSelection("arena");
		// Corners are sorted per axis, so this prints min 2 60 -3 and max 10 70 5.
		System.out.println("min: " + arena.min.x + " " + arena.min.y + " " + arena.min.z + ", max: " + arena.max.x + " " + arena.max.y + " " + arena.max.z);
		Vector point = new Vector();
		point.x = 5;
		point.y = 65;
		// z stays 0, so the point is 5 65 0, inside 2..10, 60..70 and -3..5; at y 80 it lies above
		// 70.
		System.out.println("inside at 5 65 0: " + arena.isInside(point, "world"));
		point.y = 80;
		System.out.println("inside at 5 80 0: " + arena.isInside(point, "world"));
		System.out.println(new String(Files.readAllBytes(new File(folder, "plugins/SelectApi/Example.yml").toPath()), "UTF-8"));
	}
}
