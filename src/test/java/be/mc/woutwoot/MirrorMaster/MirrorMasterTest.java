/*
 * Drives MirrorMaster through the stubbed Bukkit Server by sending console-style actions for
 * players and checking the blocks, drops, hand stacks and printed messages that follow. Each test
 * starts with a fresh Server, world and console capture, with Steve already joined before the
 * plug-in loads. Coordinates in the asserts show the rule under test: the mirror point is the
 * block under the player, x mirroring maps z to 2*pz - z, z mirroring maps x to 2*px - x, and
 * cross gives both flips plus the diagonal.
 */
package be.mc.woutwoot.MirrorMaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

//Loads MirrorMaster in the stand-in server and acts as its players would
class MirrorMasterTest
{
	/**
	 * Captures everything the Server prints, including messages to players, which the asserts
	 * expect as "[to NAME] ..." lines.
	 */
	ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * JUnit makes a new instance per test by default, so every test gets its own Server and world.
	 */
	Server server = new Server(new PrintStream(console, true));
	/**
	 * Steve joins before load, so he is already online when the plug-in is enabled.
	 */
	Player steve = server.join("Steve");
	
	@BeforeEach
	void load() throws Exception
	{
		server.load();
	}
	
	void act(Player player, String... lines) throws Exception
	{
		for (String line : lines)
		{
			server.act(player, line);
		}
	}
	
	String at(int x, int y, int z)
	{
		Block block = steve.getWorld().getBlockAt(x, y, z);
		// Gives "TYPE DATA", such as "STONE 1"; the asserts expect blocks no one set to read "AIR
		// 0".
		return block.getType() + " " + block.getData();
	}
	
	@Test
	void mirrorPointCopiesPlacedBlocks() throws Exception
	{
		// Steve stands at 0 64 0, so the point is 0 63 0 and STONE placed at z 3 is copied to 2*0
		// - 3 = -3, keeping its data 1.
		act(steve, "place DIRT 0 63 0", "/mm x", "place STONE 2 64 3 UP 1");
		assertEquals("GLOWSTONE 0", at(0, 63, 0));
		assertEquals("STONE 1", at(2, 64, -3));
		assertTrue(console.toString().contains("[to Steve] Mirroring on x-axis! Use '/mm stop' to stop mirroring."));
		act(steve, "move 10 64 10", "/mm z", "place STONE 12 64 13");
		// A new point gives the old point block its earlier type back.
		assertEquals("DIRT 0", at(0, 63, 0));
		assertEquals("GLOWSTONE 0", at(10, 63, 10));
		assertEquals("STONE 0", at(8, 64, 13));
		assertEquals("AIR 0", at(12, 64, 7));
		// Cross keeps the point at 10 63 10: 13 maps to 7, 12 maps to 8, and the diagonal gets
		// both.
		act(steve, "/mm cross", "place STONE 12 65 13");
		assertEquals("STONE 0", at(12, 65, 7));
		assertEquals("STONE 0", at(8, 65, 13));
		assertEquals("STONE 0", at(8, 65, 7));
	}
	
	@Test
	void changeKeepsThePoint() throws Exception
	{
		// Change swaps the mode but keeps the point at 0 63 0 although Steve moved, so x 2 maps to
		// -2.
		act(steve, "/mm x", "move 5 64 5", "/mm change z", "place STONE 2 64 3");
		assertEquals("GLOWSTONE 0", at(0, 63, 0));
		assertEquals("STONE 0", at(-2, 64, 3));
		assertEquals("AIR 0", at(2, 64, -3));
		act(steve, "/mm ch c", "place STONE 4 64 5");
		assertEquals("STONE 0", at(4, 64, -5));
		assertEquals("STONE 0", at(-4, 64, 5));
		assertEquals("STONE 0", at(-4, 64, -5));
	}
	
	@Test
	void teleportGoesAboveThePoint() throws Exception
	{
		// With no point set, tp leaves the player where he is.
		act(steve, "move 7 70 -5", "/mm tp");
		assertEquals(7, steve.getLocation().getX());
		act(steve, "move 0 64 0", "/mm x", "move 7 70 -5", "/mm tp");
		Location location = steve.getLocation();
		// The player lands at the centre of the block above the point 0 63 0.
		assertEquals(0.5, location.getX());
		assertEquals(64, location.getY());
		assertEquals(0.5, location.getZ());
	}
	
	@Test
	void stopPutsThePointBackAndStopsCopying() throws Exception
	{
		act(steve, "place DIRT 0 63 0", "/mm x", "/mm stop", "place STONE 2 64 3");
		assertEquals("DIRT 0", at(0, 63, 0));
		assertEquals("AIR 0", at(2, 64, -3));
		// The restored point now drops DIRT when broken in survival.
		act(steve, "survival", "break 0 63 0");
		assertEquals("[DIRT x1]", steve.getWorld().drops.toString());
	}
	
	@Test
	void breakingIsMirrored() throws Exception
	{
		act(steve, "place DIRT 0 63 0", "/mm cross", "place STONE 2 64 3", "break 2 64 3");
		assertEquals("AIR 0", at(2, 64, -3));
		assertEquals("AIR 0", at(-2, 64, 3));
		assertEquals("AIR 0", at(-2, 64, -3));
		assertEquals("[]", steve.getWorld().drops.toString());
		// In survival, every mirrored copy drops its own item, giving four stacks.
		act(steve, "place STONE 2 64 3", "survival", "break 2 64 3");
		assertEquals("AIR 0", at(-2, 64, -3));
		assertEquals("[STONE x1, STONE x1, STONE x1, STONE x1]", steve.getWorld().drops.toString());
		// Once the point block is broken, stop leaves air there.
		act(steve, "break 0 63 0", "/mm stop");
		assertEquals("AIR 0", at(0, 63, 0));
	}
	
	@Test
	void survivalTakesAnExtraBlock() throws Exception
	{
		// The hand count at the event still includes the placed block: 3 covers one x copy, and
		// after the Server's own decrement 1 is left.
		act(steve, "survival", "hold STONE 3", "/mm x", "place STONE 2 64 3");
		assertEquals("STONE 0", at(2, 64, -3));
		assertEquals(1, steve.getInventory().getItemInHand().getAmount());
		// With 1 in hand, no copy can be paid for, so the mirror fails.
		act(steve, "place STONE 4 64 3");
		assertEquals("AIR 0", at(4, 64, -3));
		assertTrue(console.toString().contains("[to Steve] Failed mirroring, you need more blocks!"));
		act(steve, "hold STONE 5", "/mm cross", "place STONE 2 64 3", "hold WOODEN_DOOR 3", "place WOODEN_DOOR 0 64 5");
		assertEquals("STONE 0", at(-2, 64, -3));
		// Only the Server's own decrement from 3 to 2 is expected here.
		assertEquals(2, steve.getInventory().getItemInHand().getAmount());
		act(steve, "hold STONE 3", "place STONE 4 64 5");
		// Three cross copies need more than the 3 held, so none is made.
		assertEquals("AIR 0", at(-4, 64, -5));
	}
	
	//Starts a server whose update check is answered by version, or by nothing when it's null
	String checkUpdate(String version) throws Exception
	{
		// Port 0 lets the system choose a free port.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/mc/MirrorMaster/version.ver", exchange ->
		{
			exchange.sendResponseHeaders(200, version.length());
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		http.start();
		// Routing plain HTTP through this server as a proxy lets it answer the plug-in's update
		// request.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		// For null the server stops before the plug-in loads, so the request fails and the handler
		// never runs.
		if (version == null)
		{
			http.stop(0);
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Server updated = new Server(new PrintStream(out, true));
			updated.join("Steve");
			updated.load();
			return out.toString();
		}
		finally
		{
			// Clearing the proxy settings keeps them from reaching later tests.
			http.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
	
	@Test
	void updateCheck() throws Exception
	{
		String newer = checkUpdate("8");
		assertTrue(newer.contains("[to Steve] There is a new version of MirrorMaster available!"));
		assertTrue(newer.contains("[INFO] [MirrorMaster] There is a new version of MirrorMaster available!"));
		assertTrue(checkUpdate("7").contains("[INFO] [MirrorMaster] No updates available."));
		assertTrue(checkUpdate(null).contains("[WARNING] [MirrorMaster] Unable to check for updates."));
	}
	
	@Test
	void sneakingIsNotMirrored() throws Exception
	{
		// Sneak toggles, so the break and the second place both happen while sneaking.
		act(steve, "/mm x", "place STONE 2 64 3", "sneak", "break 2 64 3", "place STONE 4 64 3");
		assertEquals("STONE 0", at(2, 64, -3));
		assertEquals("AIR 0", at(4, 64, -3));
	}
	
	@Test
	void stairsFollowTheLookDirection() throws Exception
	{
		// The data of the copy depends on the look yaw and on the clicked face.
		act(steve, "/mm x", "place WOOD_STAIRS 2 64 3", "move 0 64 0 -90", "place WOOD_STAIRS 4 64 3", "place BRICK_STAIRS 6 64 3 DOWN");
		assertEquals("WOOD_STAIRS 3", at(2, 64, -3));
		assertEquals("WOOD_STAIRS 0", at(4, 64, -3));
		assertEquals("BRICK_STAIRS 4", at(6, 64, -3));
	}
	
	@Test
	void attachedBlocksFollowTheFace() throws Exception
	{
		act(steve, "/mm x", "place TORCH 2 64 3", "place LEVER 2 64 5 EAST", "place STONE_BUTTON 2 64 7 SOUTH");
		assertEquals("TORCH 5", at(2, 64, -3));
		assertEquals("LEVER 3", at(2, 64, -5));
		assertEquals("STONE_BUTTON 1", at(2, 64, -7));
	}
	
	@Test
	void slabsAndDoors() throws Exception
	{
		act(steve, "/mm x", "place STEP 2 64 3 DOWN 2", "place STEP 4 64 3 UP 3", "place WOODEN_DOOR 6 64 3");
		assertEquals("STEP 10", at(2, 64, -3));
		assertEquals("STEP 3", at(4, 64, -3));
		assertEquals("WOODEN_DOOR 3", at(6, 64, -3));
		assertEquals("WOODEN_DOOR 11", at(6, 65, -3));
	}
	
	@Test
	void playersKeepTheirOwnPoints() throws Exception
	{
		Player alex = server.join("Alex");
		act(alex, "place DIRT 10 63 10");
		act(steve, "/mm x");
		act(alex, "move 10 64 10", "/mm z");
		act(steve, "place STONE 2 64 3");
		act(alex, "place STONE 12 64 13");
		assertEquals("STONE 0", at(2, 64, -3));
		assertEquals("STONE 0", at(8, 64, 13));
		assertEquals("AIR 0", at(12, 64, -13));
		// A distinct String equal to "Steve" still gets Steve's point, so players are expected to
		// be matched by the name's value.
		Player rejoined = server.join(new String("Steve"));
		act(rejoined, "place STONE 2 64 5", "sneak", "place STONE 2 64 7");
		assertEquals("STONE 0", at(2, 64, -5));
		assertEquals("AIR 0", at(2, 64, -7));
	}
	
	@Test
	void unknownWordsShowTheUsage() throws Exception
	{
		act(steve, "/mm");
		assertTrue(console.toString().endsWith("[to Steve] /mm x|z|cross|change x|z|c|tp|stop\n"));
		// Reset so the second check sees only the new output.
		console.reset();
		act(steve, "/mm jump");
		assertTrue(console.toString().endsWith("[to Steve] /mm x|z|cross|change x|z|c|tp|stop\n"));
	}
}
