//Stand-in for the Bukkit API's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block
{
	World world;
	int x;
	int y;
	int z;
	Material type = Material.AIR;
	byte data;
	
	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public void setType(Material type)
	{
		this.type = type;
		data = 0;
	}
	
	public byte getData()
	{
		return data;
	}
	
	public void setData(byte data)
	{
		this.data = data;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public int getZ()
	{
		return z;
	}
	
	public Location getLocation()
	{
		return new Location(world, x, y, z, 0);
	}
	
	//The face of this block that the other block lies against
	public BlockFace getFace(Block block)
	{
		for (BlockFace face : BlockFace.values())
		{
			if (block.x - x == face.modX && block.y - y == face.modY && block.z - z == face.modZ)
			{
				return face;
			}
		}
		return null;
	}
	
	/**
	 * Bukkit drops the block's real loot as items in the world; this only adds one item of the
	 * block's own type to a list.
	 */
	public void breakNaturally()
	{
		if (type != Material.AIR)
		{
			world.drops.add(new ItemStack(type, 1));
		}
		setType(Material.AIR);
	}
	
	public String toString()
	{
		return x + " " + y + " " + z + " " + type + " " + data;
	}
}
