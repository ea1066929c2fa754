//Stand-in for the Bukkit API's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	World world;
	double x;
	double y;
	double z;
	float yaw;
	
	/**
	 * Unlike Bukkit's Location, this keeps no pitch, and Bukkit has no constructor taking yaw
	 * without pitch.
	 */
	public Location(World world, double x, double y, double z, float yaw)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public double getX()
	{
		return x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public void setX(double x)
	{
		this.x = x;
	}
	
	public void setY(double y)
	{
		this.y = y;
	}
	
	public void setZ(double z)
	{
		this.z = z;
	}
	
	public float getYaw()
	{
		return yaw;
	}
	
	public int getBlockX()
	{
		return (int) Math.floor(x);
	}
	
	public int getBlockY()
	{
		return (int) Math.floor(y);
	}
	
	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}
	
	public Block getBlock()
	{
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
}
