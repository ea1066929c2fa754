//Stand-in for the Bukkit API's BlockFace, with the offsets of the Bukkit MirrorMaster was written for (north is -x).
package org.bukkit.block;

public enum BlockFace
{
	NORTH(-1, 0, 0), EAST(0, 0, -1), SOUTH(1, 0, 0), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);
	
	final int modX;
	final int modY;
	final int modZ;
	
	BlockFace(int modX, int modY, int modZ)
	{
		this.modX = modX;
		this.modY = modY;
		this.modZ = modZ;
	}
	
	public int getModX()
	{
		return modX;
	}
	
	public int getModY()
	{
		return modY;
	}
	
	public int getModZ()
	{
		return modZ;
	}
}
