/*
 * Tests drive the selection plug-in through the stub server: each test sends clicks as
 * PlayerInteractEvents through the plug-in manager, then checks PlayerInSelect.list, the Selection
 * objects and the YAML file under plugins/SelectApi. PlayerInSelect.list and Selection.selections
 * are static and outlive a server, so restart clears them and builds a new Server on the same
 * temporary folder. That lets a test show what survives only through the file. The select helper
 * needs create, left click, right click and confirm in that order.
 */
package com.belviria.snowyCoder.SelectApi;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SelectApiTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Player steve;
	private SelectApi foo;

	// a fresh server on the same folder, as after a restart
	@Before
	public void restart() throws Exception {
		// Clearing both static lists first means nothing a test finds afterwards was kept in
		// memory from the earlier server, and no test sees another's entries.
		PlayerInSelect.list.clear();
		Selection.selections.clear();
		// getRoot is the same folder for the whole test, so a second call reopens the files the
		// first server wrote.
		server = new Server(folder.getRoot());
		steve = server.addPlayer("Steve", "world", 0, 64, 0);
		foo = new SelectApi("Foo");
	}

	private PlayerInteractEvent click(Action action, Material item, String world, int x, int y, int z) throws Exception {
		// A null item stands for an empty hand. A new World is built for each click, so only its
		// name ties it to Steve's world.
		PlayerInteractEvent event = new PlayerInteractEvent(steve, action, item == null ? null : new ItemStack(item), new Block(new Location(new World(world), x, y, z)));
		// The event is returned so tests can read isCancelled after every handler has run.
		server.getPluginManager().callEvent(event);
		return event;
	}

	// Steve marks name in Foo from (x1, y1, z1) to (x2, y2, z2) and confirms
	private Selection select(String name, int x1, int y1, int z1, int x2, int y2, int z2) throws Exception {
		assertTrue(foo.create(name, "Steve", Material.WOOD_AXE, "wrong world", "pos1", "pos2"));
		click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", x1, y1, z1);
		click(Action.RIGHT_CLICK_BLOCK, Material.WOOD_AXE, "world", x2, y2, z2);
		// 1 is the success code; other codes are tested in confirmCodesSortingAndSaving.
		assertEquals(1, foo.confirm("Steve"));
		return foo.getSelection(name);
	}

	private Selection selection(String name, int x1, int x2) {
		// Only x varies: x1 and x2 may come unsorted, as in setSelectionSortsReplacesAndSaves,
		// where 9 and 1 give min.x 1.
		return new Selection(x1, x2, 0, 0, 0, 0, name, "world", null);
	}

	private String file(String plugin) throws Exception {
		// Reads the raw text so tests can see what was written, not what is in memory.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/SelectApi/" + plugin + ".yml").toPath()), "UTF-8");
	}

	@Test
	public void startMakesTheDataFolderAndRegistersTheListener() throws Exception {
		// A fresh root, so the data folder cannot already exist from restart.
		File root = folder.newFolder();
		server = new Server(root);
		assertTrue(new File(root, "plugins/SelectApi").isDirectory());
		steve = server.addPlayer("Steve", "world", 0, 64, 0);
		foo.create("a", "Steve", Material.WOOD_AXE, "", "pos1", "");
		click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", 1, 2, 3);
		// Only "pos1" is expected, because create was given an empty wrong-world text and the
		// click was in Steve's world.
		assertEquals(Arrays.asList("pos1"), steve.messages);
	}

	@Test
	public void createOpensOneSelectionPerPlayer() {
		// addPlayer replaces the online Steve with one in the nether, and create takes that world
		// for the selection.
		server.addPlayer("Steve", "nether", 0, 0, 0);
		assertTrue(foo.create("a", "Steve", Material.WOOD_AXE, "", "", ""));
		assertEquals("nether", PlayerInSelect.list.get(0).selection.worldName);
		// Plug-in Bar is refused because Steve already has an open selection in Foo.
		assertFalse(new SelectApi("Bar").create("b", "Steve", Material.WOOD_AXE, "", "", ""));
	}

	@Test
	public void clicksWithTheItemSetTheCorners() throws Exception {
		foo.create("a", "Steve", Material.WOOD_AXE, "wrong world", "pos1", "pos2");
		assertTrue(click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", 1, 2, 3).isCancelled());
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, Material.WOOD_AXE, "world", 4, 5, 6).isCancelled());
		PlayerInSelect open = PlayerInSelect.list.get(0);
		assertTrue(open.setted1 && open.setted2);
		// Left click 1,2,3 and right click 4,5,6 give min.x 1 and max.z 6.
		assertEquals(1, open.selection.min.x, 0);
		assertEquals(6, open.selection.max.z, 0);
		assertEquals(Arrays.asList("pos1", "pos2"), steve.messages);
	}

	@Test
	public void otherClicksDoNothing() throws Exception {
		// With no open selection, a click with the tool is left alone.
		assertFalse(click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", 1, 2, 3).isCancelled());
		foo.create("a", "Steve", Material.WOOD_AXE, "wrong world", "pos1", "pos2");
		assertFalse(click(Action.LEFT_CLICK_BLOCK, Material.STICK, "world", 1, 2, 3).isCancelled());
		// A null item is the empty hand and must not count as the tool.
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, null, "world", 1, 2, 3).isCancelled());
		assertFalse(PlayerInSelect.list.get(0).setted1 || PlayerInSelect.list.get(0).setted2);
		assertTrue(steve.messages.isEmpty());
	}

	@Test
	public void clickInAnotherWorldIsRefusedAndCancelled() throws Exception {
		foo.create("a", "Steve", Material.WOOD_AXE, "wrong world", "pos1", "pos2");
		// A click in the nether is cancelled yet sets no corner, and it sends the wrong-world text
		// once per click.
		assertTrue(click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "nether", 1, 2, 3).isCancelled());
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, Material.WOOD_AXE, "nether", 1, 2, 3).isCancelled());
		assertFalse(PlayerInSelect.list.get(0).setted1 || PlayerInSelect.list.get(0).setted2);
		assertEquals(Arrays.asList("wrong world", "wrong world"), steve.messages);
	}

	@Test
	public void confirmCodesSortingAndSaving() throws Exception {
		// 2 means Steve has no open selection for this plug-in.
		assertEquals(2, foo.confirm("Steve"));
		foo.create("a", "Steve", Material.WOOD_AXE, "", "", "");
		// Bar also gets 2, since the open selection belongs to Foo.
		assertEquals(2, new SelectApi("Bar").confirm("Steve"));
		click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", 10, 2, -3);
		// 3 means a corner is still missing.
		assertEquals(3, foo.confirm("Steve"));
		click(Action.RIGHT_CLICK_BLOCK, Material.WOOD_AXE, "world", 3, 7, -9);
		assertEquals(1, foo.confirm("Steve"));
		Selection a = foo.getSelection("a");
		// Corners (10,2,-3) and (3,7,-9) sorted per axis give min (3,2,-9) and max (10,7,-3).
		assertArrayEquals(new double[] {3, 2, -9, 10, 7, -3}, new double[] {a.min.x, a.min.y, a.min.z, a.max.x, a.max.y, a.max.z}, 0);
		// After a successful confirm, Steve has no open selection left.
		assertEquals(-1, PlayerInSelect.find("Steve"));
		assertTrue(file("Foo").contains("name: a"));
		// drawing "a" again replaces it
		assertEquals(1, select("a", 0, 0, 0, 1, 1, 1).max.x, 0);
		assertEquals(1, foo.getAllSelections().size());
	}

	@Test
	public void cancelEndsOnlyThisPluginsSelection() {
		assertFalse(foo.cancel("Steve"));
		foo.create("a", "Steve", Material.WOOD_AXE, "", "", "");
		// Bar cannot end a selection that Foo opened.
		assertFalse(new SelectApi("Bar").cancel("Steve"));
		assertTrue(foo.cancel("Steve"));
		assertEquals(-1, PlayerInSelect.find("Steve"));
	}

	@Test
	public void lookupsSeeOnlyThisPlugin() throws Exception {
		assertNull(foo.getLastSelection());
		Selection a = select("a", 0, 0, 0, 1, 1, 1);
		Selection b = select("b", 0, 0, 0, 1, 1, 1);
		assertSame(b, foo.getLastSelection());
		assertEquals(Arrays.asList(a, b), foo.getAllSelections());
		// Clearing the returned list leaves the stored selections untouched.
		foo.getAllSelections().clear();
		assertEquals(2, foo.getAllSelections().size());
		SelectApi bar = new SelectApi("Bar");
		assertNull(bar.getSelection("a"));
		assertNull(bar.getLastSelection());
		bar.create("c", "Steve", Material.WOOD_AXE, "", "", "");
		click(Action.LEFT_CLICK_BLOCK, Material.WOOD_AXE, "world", 0, 0, 0);
		click(Action.RIGHT_CLICK_BLOCK, Material.WOOD_AXE, "world", 0, 0, 0);
		bar.confirm("Steve");
		// Bar's confirmed selection does not change Foo's last one.
		assertSame(b, foo.getLastSelection());
	}

	@Test
	public void setSelectionSortsReplacesAndSaves() throws Exception {
		foo.setSelection(selection("a", 9, 1));
		assertEquals(1, foo.getSelection("a").min.x, 0);
		Selection replacement = selection("a", 2, 5);
		// The extra data has to survive the save and the reload after restart.
		replacement.addictionalData.put("owner", "Steve");
		foo.setSelection(replacement);
		assertEquals(Arrays.asList(replacement), foo.getAllSelections());
		restart();
		Selection a = foo.getSelection("a");
		assertEquals(5, a.max.x, 0);
		assertEquals("Steve", a.addictionalData.get("owner"));
	}

	@Test
	public void removeTakesItOutOfListAndFile() throws Exception {
		select("a", 0, 0, 0, 1, 1, 1);
		// Bar cannot remove Foo's entry of the same name.
		assertFalse(new SelectApi("Bar").remove("a"));
		assertTrue(foo.remove("a"));
		// The second remove finds nothing and returns false.
		assertFalse(foo.remove("a"));
		assertFalse(file("Foo").contains("name: a"));
		restart();
		assertNull(foo.getSelection("a"));
	}

	@Test
	public void reloadAfterRestart() throws Exception {
		// Corners are given high first, so the reload must bring back the sorted min 1 2 3 and max
		// 4 5 6.
		select("a", 4, 5, 6, 1, 2, 3).addictionalData.put("k", "v");
		// The key is put after confirm, so save is called to write it before the restart.
		foo.save();
		restart();
		Selection a = foo.getSelection("a");
		assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6}, new double[] {a.min.x, a.min.y, a.min.z, a.max.x, a.max.y, a.max.z}, 0);
		assertEquals("world", a.worldName);
		assertEquals("Foo", a.pluginName);
		assertEquals("v", a.addictionalData.get("k"));
	}

	@Test
	public void saveAfterARemoveKeepsTheOtherEntries() throws Exception {
		select("a", 0, 0, 0, 1, 1, 1);
		select("b", 0, 0, 0, 1, 1, 1);
		select("c", 0, 0, 0, 1, 1, 1);
		// Removing "b" from the middle and then adding "d" must still leave a, c and d after
		// saving and reloading: 3 entries.
		foo.remove("b");
		select("d", 0, 0, 0, 1, 1, 1);
		foo.save();
		restart();
		assertEquals(3, foo.getAllSelections().size());
		assertNotNull(foo.getSelection("c"));
		assertNotNull(foo.getSelection("d"));
	}

	@Test
	public void saveDropsRemovedAdditionalData() throws Exception {
		Selection a = select("a", 0, 0, 0, 1, 1, 1);
		a.addictionalData.put("k", "v");
		foo.save();
		a.addictionalData.clear();
		// The second save must drop the key "k" that the first save wrote.
		foo.save();
		restart();
		assertTrue(foo.getSelection("a").addictionalData.isEmpty());
	}

	@Test
	public void secondSelectApiDoesNotListTwice() throws Exception {
		select("a", 0, 0, 0, 1, 1, 1);
		// A second SelectApi for the same plug-in must not list "a" again; otherwise one remove
		// would leave a copy behind.
		new SelectApi("Foo");
		assertEquals(1, foo.getAllSelections().size());
		foo.remove("a");
		assertNull(foo.getSelection("a"));
	}

	// all four forms of isInside, or of isBorderInside, answer expected at x, y, z in world
	private void assertInside(boolean border, Selection s, boolean expected, String world, double x, double y, double z) {
		// Reusing the name Alex moves that player, so each call places a new point.
		Player p = server.addPlayer("Alex", world, x, y, z);
		Vector v = new Vector();
		v.x = x;
		v.y = y;
		v.z = z;
		assertEquals(expected, border ? s.isBorderInside(p) : s.isInside(p));
		assertEquals(expected, border ? s.isBorderInside(v, world) : s.isInside(v, world));
		assertEquals(expected, border ? s.isBorderInside(p.getLocation()) : s.isInside(p.getLocation()));
		// The name form looks the player up online, as Bukkit.getPlayer does.
		assertEquals(expected, border ? s.isBorderInside("Alex") : s.isInside("Alex"));
	}

	// blocks 3 to 10 on each axis
	@Test
	public void insideExcludesTheBorderBlocks() throws Exception {
		Selection s = select("a", 3, 3, 3, 10, 10, 10);
		// With corners 3 and 10, the point 4 passes and 3.9 fails, while 10 passes and 10.1 fails.
		// So the low border block is outside, and the high one is inside.
		assertInside(false, s, true, "world", 4, 4, 4);
		assertInside(false, s, true, "world", 10, 10, 10);
		assertInside(false, s, false, "world", 3.9, 5, 5);
		assertInside(false, s, false, "world", 5, 5, 10.1);
		assertInside(false, s, false, "nether", 5, 5, 5);
		// A player who is not online is never inside.
		assertFalse(s.isInside("Nobody"));
	}

	@Test
	public void borderInsideIncludesTheBorderBlocks() throws Exception {
		Selection s = select("a", 3, 3, 3, 10, 10, 10);
		// Border blocks 3 through 10 have their far faces at 11. So 3 and 11 count, while 2.9 and
		// 11.5 do not.
		assertInside(true, s, true, "world", 3, 3, 3);
		assertInside(true, s, true, "world", 11, 11, 11);
		assertInside(true, s, false, "world", 2.9, 5, 5);
		assertInside(true, s, false, "world", 11.5, 5, 5);
		assertInside(true, s, false, "world", 5, 5, 11.5);
		assertInside(true, s, false, "nether", 5, 5, 5);
		assertFalse(s.isBorderInside("Nobody"));
	}
}
