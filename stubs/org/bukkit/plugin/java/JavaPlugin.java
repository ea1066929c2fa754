//Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin
{
	Server server;
	Logger logger;
	
	//Called by the stand-in server before onEnable
	public final void init(Server server, Logger logger)
	{
		this.server = server;
		this.logger = logger;
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public Logger getLogger()
	{
		// Gives the logger the stub Server passed to init, or null before that, unlike Bukkit,
		// which gives each plug-in its own PluginLogger.
		return logger;
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
