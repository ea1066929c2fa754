//Stand-in for a CraftBukkit server, which is not rebuilt here. It loads the plug-in that plugin.yml names, and its
//console takes one action a line for one player (an op, in creative mode, at 0 64 0, looking south):
//  /mm WORDS | move X Y Z [YAW] | place MATERIAL X Y Z [FACE] [DATA] | break X Y Z
//  sneak | creative | survival | hold MATERIAL AMOUNT | blocks (and where the player is, with what in hand)
//It prints every message that the player or the console gets, and disables the plug-in when its input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	PrintStream out;
	World world = new World();
	List<Player> players = new ArrayList<>();
	PluginManager pluginManager = new PluginManager();
	Map<String, Map<String, String>> commands;
	JavaPlugin plugin;
	
	public Server(PrintStream out)
	{
		this.out = out;
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public Player join(String name)
	{
		Player player = new Player(name, new Location(world, 0, 64, 0, 0), out);
		players.add(player);
		return player;
	}
	
	//Creates the main class that plugin.yml names and enables it
	@SuppressWarnings("unchecked")
	public void load() throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			public void publish(LogRecord record)
			{
				out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}
			
			public void flush()
			{
			}
			
			public void close()
			{
			}
		});
		plugin.init(this, logger);
		plugin.onEnable();
	}
	
	//Carries out one console action for the player
	public void act(Player player, String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/"))
		{
			String label = words[0].substring(1);
			if (!commands.containsKey(label))
			{
				player.sendMessage("Unknown command.");
			}
			else if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 1, words.length)))
			{
				player.sendMessage(commands.get(label).get("usage").replace("<command>", label));
			}
			return;
		}
		switch (words[0])
		{
		case "move":
			float yaw = words.length > 4 ? Float.parseFloat(words[4]) : player.getLocation().getYaw();
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), yaw));
			break;
		case "place":
			ItemStack item = player.getInventory().getItemInHand();
			if (player.getGameMode() == GameMode.SURVIVAL && item.getAmount() < 1)
			{
				out.println("Nothing in hand to place: hold MATERIAL AMOUNT first.");
				break;
			}
			Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			BlockFace face = words.length > 5 ? BlockFace.valueOf(words[5].toUpperCase()) : BlockFace.UP;
			Block against = world.getBlockAt(block.getX() - face.getModX(), block.getY() - face.getModY(), block.getZ() - face.getModZ());
			block.setType(Material.valueOf(words[1].toUpperCase()));
			block.setData(words.length > 6 ? Byte.parseByte(words[6]) : 0);
			pluginManager.callEvent(new BlockPlaceEvent(block, against, item, player));
			if (player.getGameMode() == GameMode.SURVIVAL)
			{
				item.setAmount(item.getAmount() - 1);
			}
			break;
		case "break":
			Block broken = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			BlockBreakEvent event = new BlockBreakEvent(broken, player);
			pluginManager.callEvent(event);
			if (event.isCancelled())
			{
				break;
			}
			if (player.getGameMode() == GameMode.SURVIVAL)
			{
				broken.breakNaturally();
			}
			else
			{
				broken.setType(Material.AIR);
			}
			break;
		case "sneak":
			player.setSneaking(!player.isSneaking());
			break;
		case "creative":
		case "survival":
			player.setGameMode(GameMode.valueOf(words[0].toUpperCase()));
			break;
		case "hold":
			player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2])));
			break;
		case "blocks":
			for (Block each : world.blocks.values())
			{
				if (each.getType() != Material.AIR)
				{
					out.println(each);
				}
			}
			out.println("Dropped: " + world.drops);
			Location location = player.getLocation();
			out.println(player.getName() + " at " + location.getX() + " " + location.getY() + " " + location.getZ() + ", holding " + player.getInventory().getItemInHand());
			break;
		default:
			out.println("Unknown action. Actions: /mm WORDS, move, place, break, sneak, creative, survival, hold, blocks");
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(System.out);
		Player player = server.join("Steve");
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			try
			{
				if (!line.isBlank())
				{
					server.act(player, line);
				}
			}
			catch (Exception e)//Like the server, report the error and go on
			{
				e.printStackTrace(System.out);
			}
		}
		server.plugin.onDisable();
	}
}
