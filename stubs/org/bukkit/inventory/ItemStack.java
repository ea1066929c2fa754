//Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	Material type;
	int amount;
	
	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	/**
	 * Prints like "STONE x1", which the tests compare against, unlike Bukkit's ItemStack, whose
	 * text reads like "ItemStack{STONE x 1}".
	 */
	public String toString()
	{
		return type + " x" + amount;
	}
}
