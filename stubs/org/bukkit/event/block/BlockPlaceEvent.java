//Stand-in for the Bukkit API's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event cannot be cancelled and has no build flag.
 */
public class BlockPlaceEvent
{
	Block block;
	Block blockAgainst;
	ItemStack itemInHand;
	Player player;
	
	public BlockPlaceEvent(Block block, Block blockAgainst, ItemStack itemInHand, Player player)
	{
		this.block = block;
		this.blockAgainst = blockAgainst;
		this.itemInHand = itemInHand;
		this.player = player;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public Block getBlock()
	{
		return block;
	}
	
	public Block getBlockAgainst()
	{
		return blockAgainst;
	}
	
	public ItemStack getItemInHand()
	{
		return itemInHand;
	}
}
