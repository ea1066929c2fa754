//Stand-in for the Bukkit API's Player: the messages the player gets are printed on the stand-in server's console.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	String name;
	Location location;
	PrintStream console;
	boolean sneaking;
	GameMode gameMode = GameMode.CREATIVE;
	PlayerInventory inventory = new PlayerInventory();
	
	public Player(String name, Location location, PrintStream console)
	{
		this.name = name;
		this.location = location;
		this.console = console;
	}
	
	public String getName()
	{
		return name;
	}
	
	public Location getLocation()
	{
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw());
	}
	
	/**
	 * Unlike Bukkit's teleport, which fires a teleport event and returns whether it worked, this
	 * only replaces the location.
	 */
	public void teleport(Location location)
	{
		this.location = location;
	}
	
	public boolean isSneaking()
	{
		return sneaking;
	}
	
	public void setSneaking(boolean sneaking)
	{
		this.sneaking = sneaking;
	}
	
	public GameMode getGameMode()
	{
		return gameMode;
	}
	
	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	public void sendMessage(String message)
	{
		console.println("[to " + name + "] " + message);
	}
}
