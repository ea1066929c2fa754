package be.mc.woutwoot.MirrorMaster;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

//A registered player and his mirror data
public class User
{
	Player player;//The player himself
	Block mirrorPoint;//Block where the mirror point is
	Material mirrorPointMat;//Material of the mirror point before it became the mirror block
	Mirroring mirror = Mirroring.None;//Mirror type, a new user isn't mirroring
	boolean mirrorBlockDestroyed;//User destroyed his mirror block
	boolean enabled = true;//This user slot is in use
	
	public User(Player player)
	{
		this.player = player;//Store the player
	}
}
