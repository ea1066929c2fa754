//Stand-in for the Bukkit API's Bukkit: broadcasts through the stand-in server, whose players are all ops.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit
{
	static Server server;
	
	public static void broadcast(String message, String permission)
	{
		for (Player player : server.players)
		{
			player.sendMessage(message);
		}
		server.out.println(message);
	}
}
