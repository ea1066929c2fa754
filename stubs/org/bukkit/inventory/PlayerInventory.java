//Stand-in for the Bukkit API's PlayerInventory: the stack in hand is its only slot, empty at first.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory
{
	ItemStack hand = new ItemStack(Material.AIR, 0);
	
	public ItemStack getItemInHand()
	{
		return hand;
	}
	
	public void setItemInHand(ItemStack item)
	{
		hand = item;
	}
	
	//Slot of the first stack of the same material, -1 when there's none
	public int first(ItemStack item)
	{
		// This ignores the amount, which Bukkit's first(ItemStack) also matches.
		return hand.type == item.type ? 0 : -1;
	}
}
