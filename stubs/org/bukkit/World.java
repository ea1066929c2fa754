//Stand-in for the Bukkit API's World: an empty world that keeps every block asked for, and the items dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World
{
	Map<String, Block> blocks = new LinkedHashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();
	
	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(x + " " + y + " " + z, place -> new Block(this, x, y, z));
	}
}
