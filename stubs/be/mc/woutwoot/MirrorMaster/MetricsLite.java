//Stand-in for the MCStats MetricsLite client: its statistics server can't be reached here, so nothing is sent.
package be.mc.woutwoot.MirrorMaster;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite
{
	JavaPlugin plugin;
	
	public MetricsLite(JavaPlugin plugin) throws IOException
	{
		this.plugin = plugin;
	}
	
	public void start()
	{
		plugin.getLogger().info("MetricsLite stand-in: no statistics are sent.");
	}
}
