package be.mc.woutwoot.MirrorMaster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MirrorMaster extends JavaPlugin implements Listener
{
	int versionNumber = 7;//To check if update is avaible
	int userNumber;//Number of current user
	
	//All the cool block-material lists, so I can support a block or a material easily
	Material[] stairs;
	Material[] levers;
	Material[] torches;
	Material[] buttons;
	Material[] halfslabs;
	Material[] doors;
	
	//The different users and their data
	User[] users = new User[250];
	/**
	 * Scratch state for the event being handled. The place and break handlers fill these fields,
	 * and the helper methods below read them instead of taking parameters. Any new caller of
	 * PlaceBlock, RemoveBlock, LookDirection or the face checks must first set userNumber,
	 * currentBlock, touchingBlock, materialCopy and dataCopy.
	 */
	Block currentBlock;
	Block touchingBlock;
	Material materialCopy;
	byte dataCopy;
	int xDif;
	int yDif;
	int zDif;
	Logger logger;
	
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);//Register this class as event listener
		logger = this.getLogger();
		
		// The lists must be filled before the first place event reads them. Registration and setup
		// both run during enable on the server thread, so no event arrives in between.
		SetupBlocksList();//Enable all lists for supported blocks
		
		// Runs inside onEnable, so enabling waits until the request returns or fails. Metrics
		// start only afterwards.
		checkForUpdate();//Check if there's a new version
		try//Setup stats
		{
			MetricsLite metrics = new MetricsLite(this);
			// A failure to create or start metrics is ignored, and the plugin still enables.
			metrics.start();//Start sending the stats
		}
		catch (IOException e)//Error sending stats
		{
			
		}
	}
	
	public void onDisable()
	{
		
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Returns false, so Bukkit shows the command usage, for other commands, non-player
		// senders, a bare /mm, or an unknown subcommand.
		if (cmd.getName().equalsIgnoreCase("mm") && sender instanceof Player)//Only a player can mirror
		{
			// Registration happens before the argument check, so even a bare /mm registers the
			// player.
			if (!(CheckUser((Player)sender)))//Checks if player is registered
			{
				RegisterUser((Player)sender);//Registers player
			}
			int nr = GetPlayerNumber((Player)sender);
			if (args.length > 0)
			{
				Player player = users[nr].player;//Local variable for the command's player
				Location loc = player.getLocation();//Local variable for the command's player's location
				// One block below the feet, so the block the player stands on becomes the new
				// mirror point.
				loc.setY(loc.getY() - 1);//Get y-value approx. one block below the player
				if (args[0].equals("tp") || args[0].equals("teleport"))//Player's input: Teleport to the mirror point
				{
					if (users[nr].mirrorPoint != null)
					{
					// +1 on y puts the player on top of the marker, and +0.5 on x and z centres
					// them on it. With no point set nothing happens, but the command still counts
					// as handled.
					Location tp = users[nr].mirrorPoint.getLocation();//Local variable with which I teleport the player
					tp.setY(users[nr].mirrorPoint.getY() + 1);//Set teleport's y-value and one block above the mirrorpoint's y-value
					tp.setX(users[nr].mirrorPoint.getX() + 0.5);//Same for x-value
					tp.setZ(users[nr].mirrorPoint.getZ() + 0.5);//Same for z-value
					sender.sendMessage("Teleporting to the mirrorpoint!");//Send corresponding message
					player.teleport(tp);//Finally teleport the player
					}
					return true;
				}
				// Changes only the mode and keeps the marker. It needs a second argument and an
				// existing point; otherwise it falls through, and since "change" matches none of
				// the checks below, the command returns false. An unknown second argument leaves
				// the mode unchanged but still returns true.
				if ((args[0].equals("change") || args[0].equals("ch")) && args.length > 1 && users[nr].mirrorPoint != null)//Player's input: Change only mirroring axes, so player doesn't have to replace starting position
				{
					if (args[1].equals("x") || args[1].equals("mirrorx") || args[1].equals("mx"))//Player wants to change to x-mirroring
					{
						sender.sendMessage("Changed mirror type to x mirroring!");//Send corresponding message
						users[nr].mirror = Mirroring.XMirroring;//Change player's mirroring type
					}
					if (args[1].equals("z") || args[1].equals("mirrorz") || args[1].equals("mz"))//Player wants to change to z-mirroring
					{
						users[nr].mirror = Mirroring.ZMirroring;//Change player's mirroring type
						sender.sendMessage("Changed mirror type to z mirroring!");//Send corresponding message
					}
					if (args[1].equals("c") || args[1].equals("mirrorcross") || args[1].equals("cross"))//Player wants to change to cross-mirroring
					{
						users[nr].mirror = Mirroring.CrossMirroring;//Change player's mirroring type
						sender.sendMessage("Changed mirror type to cross mirroring!");//Send corresponding message
					}
					return true;
				}
				if (args[0].equals("mirrorcross") || args[0].equals("c") || args[0].equals("cross"))//Player wants to enable cross mirroring
				{
					// Before moving the point, the old spot gets its saved material back unless
					// the player broke the marker. The state is then reset before the new point is
					// set.
					if (users[nr].mirrorPoint != null)//User HAS already a mirror point
					{
						if (!users[nr].mirrorBlockDestroyed)//User hasn't destroyed the previous mirror block
						{
							users[nr].mirrorPoint.setType(users[nr].mirrorPointMat);//Replace the previous mirror point
						}
						users[nr].mirrorBlockDestroyed = false;//Reset the previous mirror state
						users[nr].mirror = Mirroring.None;//Reset the previous mirror type
					}
					users[nr].mirrorPoint = loc.getBlock();//Set new mirror point
					// Must be read before setType on the next line, or the saved material would be
					// glowstone.
					users[nr].mirrorPointMat = users[nr].mirrorPoint.getType();//Type of new mirror block
					users[nr].mirrorPoint.setType(Material.GLOWSTONE);//Place mirror block at new mirror point
					sender.sendMessage("Placed mirror cross! Use '/mm stop' to stop mirroring.");//Send corresponding message
					users[nr].mirror = Mirroring.CrossMirroring;//Change user mirroring type
					return true;
				}
				if (args[0].equals("mirrorx") || args[0].equals("mx") || args[0].equals("x"))//Player wants to enable mirroring on x-axis
				{
					// Same replacement steps as the cross branch: restore the old spot, reset,
					// save the new spot's material, then place glowstone.
					if (users[nr].mirrorPoint != null)//User HAS already a mirror point
					{
						if (!users[nr].mirrorBlockDestroyed)//User hasn't destroyed the previous mirror block
						{
							users[nr].mirrorPoint.setType(users[nr].mirrorPointMat);//Replace the previous mirror point
						}
						users[nr].mirrorBlockDestroyed = false;//Reset the previous mirror state
						users[nr].mirror = Mirroring.None;//Reset the previous mirror type
					}
					users[nr].mirrorPoint = loc.getBlock();//Set new mirror point
					users[nr].mirrorPointMat = users[nr].mirrorPoint.getType();//Type of new mirror block
					users[nr].mirrorPoint.setType(Material.GLOWSTONE);//Place mirror block at new mirror point
					sender.sendMessage("Mirroring on x-axis! Use '/mm stop' to stop mirroring.");//Send corresponding message
					users[nr].mirror = Mirroring.XMirroring;//Change user mirroring type
					return true;
				}
				if (args[0].equals("mirrorz") || args[0].equals("mz") || args[0].equals("z"))//Player wants to enable mirroring on z-axis
				{
					// Same replacement steps as the cross branch: restore the old spot, reset,
					// save the new spot's material, then place glowstone.
					if (users[nr].mirrorPoint != null)//User HAS already a mirror point
					{
						if (!users[nr].mirrorBlockDestroyed)//User hasn't destroyed the previous mirror block
						{
							users[nr].mirrorPoint.setType(users[nr].mirrorPointMat);//Replace the previous mirror point
						}
						users[nr].mirrorBlockDestroyed = false;//Reset the previous mirror state
						users[nr].mirror = Mirroring.None;//Reset the previous mirror type
					}
					users[nr].mirrorPoint = loc.getBlock();//Set new mirror point
					users[nr].mirrorPointMat = users[nr].mirrorPoint.getType();//Type of new mirror block
					users[nr].mirrorPoint.setType(Material.GLOWSTONE);//Place mirror block at new mirror point
					sender.sendMessage("Mirroring on z-axis! Use '/mm stop' to stop mirroring.");//Send corresponding message
					users[nr].mirror = Mirroring.ZMirroring;//Change user mirroring type
					return true;
				}
				if (args[0].equals("mirrorstop") || args[0].equals("stop") || args[0].equals("s"))//Player wants to stop mirroring
				{
					sender.sendMessage("Stopped mirroring!");//Send corresponding message
					// A restore needs both a point and an intact marker. Stop without a point only
					// resets the state and still reports success.
					if (!users[nr].mirrorBlockDestroyed && users[nr].mirrorPoint != null)//User has a mirror block that wasn't destroyed
					{
						users[nr].mirrorPoint.setType(users[nr].mirrorPointMat);//Replace the mirror point
					}
					users[nr].mirrorBlockDestroyed = false;//Reset the previous mirror state
					users[nr].mirror = Mirroring.None;//Reset the previous mirror type
					// Clearing the point also turns off mirrored breaking, since the break handler
					// checks for a point first.
					users[nr].mirrorPoint = null;//Forget the mirror point
					return true;
				}
			}
		}
		return false;
	}
	
	//Placing / repeating blocks when player is mirroring
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		if (!(CheckUser(event.getPlayer())))//Checks if player is registered
		{
			RegisterUser(event.getPlayer());//Registers player
		}
		// userNumber and the scratch fields are overwritten on every event, so nothing from one
		// placement carries into the next.
		userNumber = GetPlayerNumber(event.getPlayer());//Get player number
		
		currentBlock = event.getBlock();//The block the player is currently placing
		materialCopy = event.getBlock().getType();//Copy of placing block's type
		// Copies of plain blocks reuse this value, so they keep the placed block's data.
		dataCopy = event.getBlock().getData();//Copy of placing block's data
		
		touchingBlock = event.getBlockAgainst();//Block against the placed block
		
		// Sneaking skips mirroring for this placement. Only creative and survival are handled, so
		// a player in any other game mode never mirrors on placing.
		if (!(users[userNumber].player.isSneaking()))//Player isn't sneaking
		{
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE)//Player is in creative mode
			{
				switch (users[userNumber].mirror)//Check user's mirror type
				{
				case None://Player isn't mirroring
					
					break;
				case CrossMirroring://Player is mirroring from both sides
					// Only x and z are offsets from the mirror point; yDif holds the absolute y of
					// the placed block. Example: a mirror point at x 100, z 50 and a block placed
					// at x 103, z 48 give xDif 3 and zDif -2. The three copies then go to (103,
					// 52), (97, 48) and (97, 52), all at the placed block's y.
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						// Upright stair copies take values 0 to 3, picked by look direction. The
						// upside-down branch below uses the same pattern plus 4, so 3 becomes 7
						// and 2 becomes 6.
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 3);
								PlaceBlock(-xDif, yDif, zDif, (byte) 2);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 1);
								PlaceBlock(-xDif, yDif, zDif, (byte) 0);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 0);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 2);
								PlaceBlock(-xDif, yDif, zDif, (byte) 3);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 0);
								PlaceBlock(-xDif, yDif, zDif, (byte) 1);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
								break;
							// LookDirection returns 4 when the yaw sits exactly on a boundary.
							// That lands here, and no stair copy is placed.
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player is looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 7);
								PlaceBlock(-xDif, yDif, zDif, (byte) 6);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 7);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 5);
								PlaceBlock(-xDif, yDif, zDif, (byte) 4);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 6);
								PlaceBlock(-xDif, yDif, zDif, (byte) 7);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 6);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 4);
								PlaceBlock(-xDif, yDif, zDif, (byte) 5);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 5);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						// At most one face check can be true, because currentBlock touches
						// touchingBlock on a single face. A lever placed against the bottom of a
						// block matches none of them and gets no copies.
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 6);
							PlaceBlock(-xDif, yDif, zDif, (byte) 6);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 5);
							PlaceBlock(-xDif, yDif, zDif, (byte) 5);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							// An upside-down step copy takes the placed step's data plus 8; for
							// example, placed data 3 gives 11.
							PlaceBlock(xDif, yDif, -zDif, (byte) (dataCopy + 8));
							PlaceBlock(-xDif, yDif, zDif, (byte) (dataCopy + 8));
							PlaceBlock(-xDif, yDif, -zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(xDif, yDif, -zDif);
							PlaceBlock(-xDif, yDif, zDif);
							PlaceBlock(-xDif, yDif, -zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						// There is no Up check for buttons, so a button set on top of a block gets
						// no copies.
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(doors))//It's a door
					{
						switch (LookDirection())//Direction the player's looking at
						{
						case 0://South
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
							// The pre-increment raises the shared yDif by one. This call and the
							// two after it therefore place the upper door half one block higher,
							// while the three calls above place the lower half. Reordering these
							// lines changes which half lands where. Each upper-half value is the
							// lower-half value plus 8, for example 3 to 11.
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 11);
							PlaceBlock(-xDif, yDif, zDif, (byte) 9);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 11);
							break;
						case 1://West
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 0);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 0);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 10);
							PlaceBlock(-xDif, yDif, zDif, (byte) 8);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 8);
							break;
						case 2://North
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 9);
							PlaceBlock(-xDif, yDif, zDif, (byte) 11);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 9);
							break;
						case 3://East
							PlaceBlock(xDif, yDif, -zDif, (byte) 0);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 8);
							PlaceBlock(-xDif, yDif, zDif, (byte) 10);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 10);
							break;
						}
					}
					else//It's a "normal" block
					{
						PlaceBlock(xDif, yDif, -zDif);//Put a block at the mirror place, z is mirrored
						PlaceBlock(-xDif, yDif, zDif);//Put a block at the mirror place, x is mirrored
						PlaceBlock(-xDif, yDif, -zDif);//Put a block at the mirror place, x and z are both mirrored
					}
					break;
				case XMirroring://Player is mirroring on the x-axis
					// X mirroring flips z only. With the point at z 50, a block at x 103, z 48 is
					// copied to x 103, z 52.
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return to here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 3);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 1);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 2);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 0);
								break;
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 7);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 5);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 6);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 4);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}	
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(xDif, yDif, -zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}
					}
					else if (CheckBlockMaterialLists(doors))//It's a door
					{
						switch (LookDirection())
						{
						case 0://South
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							// ++yDif lifts this call one block for the upper half. Its data is the
							// lower-half value plus 8.
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 11);
							break;
						case 1://West
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 10);
							break;
						case 2://North
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 9);
							break;
						case 3://East
							PlaceBlock(xDif, yDif, -zDif, (byte) 0);
							PlaceBlock(xDif, ++yDif, -zDif, (byte) 8);
							break;
						}
					}
					else//It's a "normal" block
					{
						PlaceBlock(xDif, yDif, -zDif);//Place block at the mirror block
					}
					break;
				case ZMirroring://Player is mirroring on the z-axis
					// Z mirroring flips x only. With the point at x 100, a block at x 103, z 48 is
					// copied to x 97, z 48.
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return to here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(-xDif, yDif, zDif, (byte) 2);
								break;
							case 1://West
								PlaceBlock(-xDif, yDif, zDif, (byte) 0);
								break;
							case 2://North
								PlaceBlock(-xDif, yDif, zDif, (byte) 3);
								break;
							case 3://East
								PlaceBlock(-xDif, yDif, zDif, (byte) 1);
								break;
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(-xDif, yDif, zDif, (byte) 6);
								break;
							case 1://West
								PlaceBlock(-xDif, yDif, zDif, (byte) 4);
								break;
							case 2://North
								PlaceBlock(-xDif, yDif, zDif, (byte) 7);
								break;
							case 3://East
								PlaceBlock(-xDif, yDif, zDif, (byte) 5);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(-xDif, yDif, zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(doors))//It's a door
					{
						switch (LookDirection())//Direction the player's looking at
						{
						case 0://South
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							// ++yDif lifts this call one block for the upper half. Its data is the
							// lower-half value plus 8.
							PlaceBlock(-xDif, ++yDif, zDif, (byte) 9);
							break;
						case 1://West
							PlaceBlock(-xDif, yDif, zDif, (byte) 0);
							PlaceBlock(-xDif, ++yDif, zDif, (byte) 8);
							break;
						case 2://North
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, ++yDif, zDif, (byte) 11);
							break;
						case 3://East
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, ++yDif, zDif, (byte) 10);
							break;
						default:
							break;
						}
					}
					else//It's a "normal" block
					{
						PlaceBlock(-xDif, yDif, zDif);
					}
					break;
				default:
					break;
				}
			}
			else if (event.getPlayer().getGameMode() == GameMode.SURVIVAL)//Player is in survival mode
			{
				switch (users[userNumber].mirror)//Check user's mirror type
				{
				case None://Player isn't mirroring
					
					break;
				case CrossMirroring://Player is mirroring from both sides
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					// Doors are never charged in this branch. The chain below has no door case,
					// and the normal-block branch excludes doors, so no door copy is placed in
					// survival.
					if (!(CheckBlockMaterialLists(doors)))//It's not a door
					{
						// Survival cost rule. A block on either mirror line (xDif or zDif equal to
						// 0) gives only one copy at a new spot, because the other PlaceBlock calls
						// land on the placed block itself or on that same copy. Otherwise there
						// are three copies. The hand must hold extra + 1, so 4 off both lines, and
						// extra is taken here before any copy is placed.
						int extra = ((xDif == 0) || (zDif == 0)) ? 1 : 3;//Block on one of the mirror axes has one copy, else three
						if (event.getItemInHand().getAmount() < extra + 1)//Player doesn't have enough blocks to mirror
						{
							event.getPlayer().sendMessage("Failed mirroring, you need more blocks!");//Send corresponding message
							// With too few items the copies are skipped. The event is not
							// cancelled, so the player's own block still goes down.
							return;//Cancel
						}
						event.getItemInHand().setAmount(event.getItemInHand().getAmount() - extra);//Take the extra blocks
					}
					else if ((xDif != 0) && (zDif != 0))//Door isn't on a mirror axis
					{
						int item = users[userNumber].player.getInventory().first(event.getItemInHand());//Location in player's inventory
						logger.info(String.valueOf(item));
					}
					
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 3);
								PlaceBlock(-xDif, yDif, zDif, (byte) 2);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 1);
								PlaceBlock(-xDif, yDif, zDif, (byte) 0);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 0);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 2);
								PlaceBlock(-xDif, yDif, zDif, (byte) 3);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 0);
								PlaceBlock(-xDif, yDif, zDif, (byte) 1);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
								break;
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 7);
								PlaceBlock(-xDif, yDif, zDif, (byte) 6);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 7);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 5);
								PlaceBlock(-xDif, yDif, zDif, (byte) 4);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 6);
								PlaceBlock(-xDif, yDif, zDif, (byte) 7);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 6);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 4);
								PlaceBlock(-xDif, yDif, zDif, (byte) 5);
								PlaceBlock(-xDif, yDif, -zDif, (byte) 5);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 6);
							PlaceBlock(-xDif, yDif, zDif, (byte) 6);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 5);
							PlaceBlock(-xDif, yDif, zDif, (byte) 5);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) (dataCopy + 8));
							PlaceBlock(-xDif, yDif, zDif, (byte) (dataCopy + 8));
							PlaceBlock(-xDif, yDif, -zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(xDif, yDif, -zDif);
							PlaceBlock(-xDif, yDif, zDif);
							PlaceBlock(-xDif, yDif, -zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
							PlaceBlock(-xDif, yDif, -zDif, (byte) 1);
						}
					}
					else if (!(CheckBlockMaterialLists(doors)))//It's a "normal" block
					{
						PlaceBlock(xDif, yDif, -zDif);//Put a block at the mirror place, z is mirrored
						PlaceBlock(-xDif, yDif, zDif);//Put a block at the mirror place, x is mirrored
						PlaceBlock(-xDif, yDif, -zDif);//Put a block at the mirror place, x and z are both mirrored
					}
					break;
				case XMirroring://Player is mirroring on the x-axis
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return to here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					if (!(CheckBlockMaterialLists(doors)))//It's not a door
					{
						// Only a block off the z mirror line (zDif not 0) has a separate copy, so
						// only such a block costs one extra item, and the hand must then hold at
						// least 2.
						if (!(zDif == 0))//Block isn't on the mirror axis
						{
							if (event.getItemInHand().getAmount() < 2)//Player doesn't have enough blocks to mirror
							{
								event.getPlayer().sendMessage("Failed mirroring, you need more blocks!");//Send corresponding message
								return;//Cancel
							}
							event.getItemInHand().setAmount(event.getItemInHand().getAmount() - 1);//Take an extra block
						}
					}
					
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 3);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 1);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 2);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 0);
								break;
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(xDif, yDif, -zDif, (byte) 7);
								break;
							case 1://West
								PlaceBlock(xDif, yDif, -zDif, (byte) 5);
								break;
							case 2://North
								PlaceBlock(xDif, yDif, -zDif, (byte) 6);
								break;
							case 3://East
								PlaceBlock(xDif, yDif, -zDif, (byte) 4);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}	
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(xDif, yDif, -zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						if (East())//Placed against east of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 3);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 4);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 1);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(xDif, yDif, -zDif, (byte) 2);
						}
					}
					else if (!(CheckBlockMaterialLists(doors)))//It's a "normal" block
					{
						PlaceBlock(xDif, yDif, -zDif);//Place block at the mirror block
					}
					break;
				case ZMirroring://Player is mirroring on the z-axis
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player placed the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the placed block, return to here
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player placed the block and the mirror point
					// Doors are not charged here and are excluded from the normal-block branch
					// below, so a survival door gets no copy.
					if (!(CheckBlockMaterialLists(doors)))//It's not a door
					{
						// Only a block off the x mirror line (xDif not 0) has a separate copy, so
						// only such a block costs one extra item, and the hand must then hold at
						// least 2.
						if (!(xDif == 0))//Block isn't on the mirror axis
						{
							if (event.getItemInHand().getAmount() < 2)//Player doesn't have enough blocks to mirror
							{
								event.getPlayer().sendMessage("Failed mirroring, you need more blocks!");//Send corresponding message
								return;//Cancel
							}
							event.getItemInHand().setAmount(event.getItemInHand().getAmount() - 1);//Take an extra block
						}
					}
					if (CheckBlockMaterialLists(stairs))//It's a stair
					{
						if (!(Down()))//Stair isn't upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(-xDif, yDif, zDif, (byte) 2);
								break;
							case 1://West
								PlaceBlock(-xDif, yDif, zDif, (byte) 0);
								break;
							case 2://North
								PlaceBlock(-xDif, yDif, zDif, (byte) 3);
								break;
							case 3://East
								PlaceBlock(-xDif, yDif, zDif, (byte) 1);
								break;
							default:
								break;
							}
						}
						else//Stair is upside down
						{
							switch (LookDirection())//Direction the player's looking at
							{
							case 0://South
								PlaceBlock(-xDif, yDif, zDif, (byte) 6);
								break;
							case 1://West
								PlaceBlock(-xDif, yDif, zDif, (byte) 4);
								break;
							case 2://North
								PlaceBlock(-xDif, yDif, zDif, (byte) 7);
								break;
							case 3://East
								PlaceBlock(-xDif, yDif, zDif, (byte) 5);
								break;
							default:
								break;
							}
						}
					}
					else if (CheckBlockMaterialLists(levers))//It's a lever
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 6);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(torches))//It's a torch
					{
						if (Up())//Placed against top of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 5);
						}
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (CheckBlockMaterialLists(halfslabs))//It's a step
					{
						if (Down())//Step is upside down
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) (dataCopy + 8));
						}
						else//Step isn't upside down
						{
							PlaceBlock(-xDif, yDif, zDif);
						}
					}
					else if (CheckBlockMaterialLists(buttons))//It's a button
					{
						if (East())//Placed against east of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 4);
						}
						if (West())//Placed against west of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 3);
						}
						if (South())//Placed against south of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 2);
						}
						if (North())//Placed against north of block
						{
							PlaceBlock(-xDif, yDif, zDif, (byte) 1);
						}
					}
					else if (!(CheckBlockMaterialLists(doors)))//It's a "normal" block
					{
						PlaceBlock(-xDif, yDif, zDif);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	//Breaking blocks when player's mirroring
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event)
	{
		if (!(CheckUser(event.getPlayer())))//Checks if player is registered
		{
			RegisterUser(event.getPlayer());//Registers player
		}
		userNumber = GetPlayerNumber(event.getPlayer());//Get player number
		
		currentBlock = event.getBlock();//Block the player's currently breaking
		
		// Without a mirror point nothing below runs, including the marker check.
		if (users[userNumber].mirrorPoint != null)//Player has a mirror point
		{
			//Player breaks the mirror block itself
			if (currentBlock.getLocation().getBlockX() == users[userNumber].mirrorPoint.getLocation().getBlockX())
			{
				if (currentBlock.getLocation().getBlockY() == users[userNumber].mirrorPoint.getLocation().getBlockY())
				{
					if (currentBlock.getLocation().getBlockZ() == users[userNumber].mirrorPoint.getLocation().getBlockZ())
					{
						// Breaking the glowstone marker is cancelled and the block is set to air
						// instead, so it drops nothing. mirrorBlockDestroyed then keeps the stop
						// and re-place commands from writing mirrorPointMat back onto that spot.
						event.setCancelled(true);
						users[userNumber].mirrorPoint.setType(Material.AIR);						
						users[userNumber].mirrorBlockDestroyed = true;
					}
				}
			}
			
			// Mirrored removal still runs after the marker is broken. With xDif and zDif both 0,
			// the removals fall on the marker's own spot, which is already air.
			if (!(users[userNumber].player.isSneaking()))//Player isn't sneaking
			{
				switch (users[userNumber].mirror)//Check user's mirror type
				{
				case None://Player isn't mirroring
					
					break;
				case CrossMirroring://Player is mirroring from both sides
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player broke the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the broken block
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player broke the block and the mirror point
					// Creative clears copies to air with no drops. Every other mode uses the
					// four-argument overload, which breaks them naturally so they drop items.
					if (event.getPlayer().getGameMode() == GameMode.CREATIVE)//Player is in creative mode
					{
						RemoveBlock(xDif, yDif, -zDif);//Destroy Block at the mirror place, z is mirrored
						RemoveBlock(-xDif, yDif, zDif);//Destroy Block at the mirror place, x is mirrored
						RemoveBlock(-xDif, yDif, -zDif);//Destroy Block at the mirror place, x and z are both mirrored	
					}
					else//Player isn't in creative mode
					{
						RemoveBlock(xDif, yDif, -zDif, true);//Destroy Block at the mirror place, z is mirrored
						RemoveBlock(-xDif, yDif, zDif, true);//Destroy Block at the mirror place, x is mirrored
						RemoveBlock(-xDif, yDif, -zDif, true);//Destroy Block at the mirror place, x and z are both mirrored
					}
					break;
				case XMirroring://Player is mirroring on the x-axis
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player broke the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the broken block
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player broke the block and the mirror point
					if (event.getPlayer().getGameMode() == GameMode.CREATIVE)//Player is in creative mode
					{
						RemoveBlock(xDif, yDif, -zDif);//Destroy block at the mirror place			
					}
					else//Player isn't in creative mode
					{
						RemoveBlock(xDif, yDif, -zDif, true);//Destroy block at the mirror place	
					}
					break;
				case ZMirroring://Player is mirroring on the z-axis
					xDif = (currentBlock.getX() - users[userNumber].mirrorPoint.getX());//Distance on x-axis between where the player broke the block and the mirror point
					yDif = currentBlock.getY();//Current y-axis of the broken block
					zDif = (currentBlock.getZ() - users[userNumber].mirrorPoint.getZ());//Distance on z-axis between where the player broke the block and the mirror point
					if (event.getPlayer().getGameMode() == GameMode.CREATIVE)//Player is in creative mode
					{
						RemoveBlock(-xDif, yDif, zDif);//Destroy block at the mirror place	
					}
					else//Player isn't in creative mode
					{
						RemoveBlock(-xDif, yDif, zDif, true);//Destroy block at the mirror place	
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	//Calculates the direction the player's looking at
	int LookDirection() 
	{
		// Uses the yaw of the player in users[userNumber], so userNumber must already point at the
		// acting player.
		float yaw = users[userNumber].player.getLocation().getYaw();
		// Normalises the yaw into (0, 360]. For example, -90 becomes 270 (East), and 0 becomes 360
		// (South).
		while (yaw <= 0)//Make sure the angle is positive (0-360)
		{
			yaw = yaw + 360;
		}
		if ((yaw < 45) || (yaw > 315))//South
		{
			return 0;
		}
		else if ((yaw > 45) && (yaw < 135))//West
		{
			return 1;
		}
		else if ((yaw > 135) && (yaw < 225))//North
		{
			return 2;
		}
		else if ((yaw > 225) && (yaw < 315))//East
		{
			return 3;
		}
		else//Exactly on a boundary angle
		{
			return 4;
		}
	}
	
	//Check if the block was placed on top of another block
	boolean Up()
	{
		// getFace gives the side of touchingBlock that currentBlock sits against, so UP means the
		// new block rests on top of the block it was placed against.
		if (touchingBlock.getFace(currentBlock) == BlockFace.UP)//Placed block's on top
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if the block was placed against the bottom of another block (upside down)
	boolean Down()
	{
		if (touchingBlock.getFace(currentBlock) == BlockFace.DOWN)//Placed block's upside down
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if the block was placed against the east side
	boolean East()
	{
		if (touchingBlock.getFace(currentBlock) == BlockFace.EAST)//Placed block's against east
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if block  was placed against the west side
	boolean West()
	{
		if (touchingBlock.getFace(currentBlock) == BlockFace.WEST)//Placed block's against west
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if block was placed against the north side
	boolean North()
	{
		if (touchingBlock.getFace(currentBlock) == BlockFace.NORTH)//Placed block's against north
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if block was placed against the south side
	boolean South()
	{
		if (touchingBlock.getFace(currentBlock) == BlockFace.SOUTH)//Placed block's against south
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	//Check if the placed Material is a block which is listed
	boolean CheckBlockMaterialLists(Material[] list)
	{
		// Enum constants compare by identity. In the handlers the first list that matches in the
		// if/else chain decides how a block is copied, so a material listed twice is handled by
		// the earlier list.
		for (Material m : list)//Check all materials in the array
		{
			if (m == currentBlock.getType())
			{
				return true;
			}
		}
		return false;
	}
	
	//Place extra block, copy previous block
	void PlaceBlock(int xDif, int yDif, int zDif)
	{
		// Copies go in the placing player's current world, at the mirror point's x and z plus the
		// offsets, and at the absolute y in yDif. Data is written after the type, so the copy ends
		// with dataCopy whatever setType left behind.
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).setType(materialCopy);//Same type as placed block
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).setData(dataCopy);//Same data as placed block
	}
	
	//Place extra block, same type as previous one but different data
	void PlaceBlock(int xDif, int yDif, int zDif, byte data)
	{
		// Same position rule as the three-argument overload. The caller supplies the data for
		// copies whose facing or half must differ from the placed block.
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).setType(materialCopy);//Same type as placed block
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).setData(data);//Different data
	}
	
	//Destroy block, set block to air
	void RemoveBlock(int xDif, int yDif, int zDif)
	{
		// Sets the block to air with no drops; creative mode uses this one.
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).setType(Material.AIR);//Block type is air
	}
	
	//Destroy block naturally
	@SuppressWarnings("unused")
	void RemoveBlock(int xDif, int yDif, int zDif, boolean normal)
	{
		// breakNaturally drops the block's items, unlike the three-argument overload, which only
		// sets air.
		users[userNumber].player.getWorld().getBlockAt(users[userNumber].mirrorPoint.getX() + xDif, yDif, users[userNumber].mirrorPoint.getZ() + zDif).breakNaturally();//Block drops as if broken by a player
	}
	
	//Return player nr, only works when registered
	int GetPlayerNumber(Player player)
	{
		// Users are matched by name, not by object, so a player who leaves and rejoins keeps their
		// slot, mirror point and mode. Precondition: the player is registered; otherwise this
		// returns 0, the first slot.
		for (int x = 0; x < users.length; x++)//Run through all users
		{
			if (users[x].player.getName().equals(player.getName()))//Check if current user is the specified one
			{
				users[x].player = player;//After rejoining it's a new player object
				return x;//Return the position of this specific user
			}
		}
		return 0;
	}
	
	//Register a user
	void RegisterUser(Player player)
	{
		int x = 0;
		try
		{
			// Slots fill from index 0 with no gaps. The scan stops at the first user that isn't
			// enabled. A null slot throws on .enabled, and the catch turns that into "store at
			// this index". Capacity is 250 users.
			while ((x < users.length) && ((users[x].enabled) == true))//Search for never used user
			{
				x++;
			}
		}
		catch (Exception e)//Reached an empty slot
		{
			
		}
		
		users[x] = new User(player);//Store playerdata at never used user
	}
	
	//Check if player is registered
	boolean CheckUser(Player player)
	{
		try
		{
			// Relies on the same no-gap rule. The first null slot throws, the catch ends the
			// search, and false is returned.
			for (User u : users)//Run through all users
			{
				if (u.player.getName().equals(player.getName()))//Check if current user is the specified one
				{
					return true;
				}
			}
		}
		catch (Exception e)//Reached an empty slot
		{
			 
		}
		return false;
	}
	
	//Check block is removed
	void CheckRemovedBlock()
	{
		if (currentBlock.getX() == users[userNumber].mirrorPoint.getX())
		{
			if (currentBlock.getY() == users[userNumber].mirrorPoint.getY())
			{
				if (currentBlock.getZ() == users[userNumber].mirrorPoint.getZ())
				{
					users[userNumber].mirrorBlockDestroyed = true;
				}
			}
		}
	}
	
	//Check if MirrorMaster has an update avaible
	void checkForUpdate()
	{
		try
		{
			logger.info("Started update check.");
			URL updateURL = new URL("http://updates.example:8989/mc/MirrorMaster/version.ver");//Text file with version number of current release
			BufferedReader reader = new BufferedReader(new InputStreamReader(updateURL.openStream()));//Reader for the version file
			// Only the first line is read, and it must be a plain integer. A missing line, a
			// non-number or a network failure all end in the catch.
			int version = Integer.parseInt(reader.readLine());//Read number inside the text file
			// A newer version is reported only when the number is strictly greater than
			// versionNumber; an equal or lower number logs no update.
			if (version > versionNumber)//Parsed higher number than version number, newer version available
			{
				// Sent only to senders holding the bukkit.broadcast.admin permission.
				Bukkit.broadcast("There is a new version of MirrorMaster available! Download it at BukkitDev.", "bukkit.broadcast.admin");//Only broadcast the message to admins
				logger.info("There is a new version of MirrorMaster available! Download it at BukkitDev.");//Also log the message
			}
			else
			{
				logger.info("No updates available.");//Log that there's no new version
			}
			reader.close();
		}
		catch (Exception e)
		{
			// Any failure only logs this warning, and onEnable carries on.
			logger.warning("Unable to check for updates.");
		}
	}
	
	//Setup all lists for later use
	void SetupBlocksList()
	{
		// Checked in the handlers before the other lists, so a stair material takes the stair
		// branch.
		stairs = new Material[6];
		stairs[0] = Material.WOOD_STAIRS;
		stairs[1] = Material.SMOOTH_STAIRS;
		stairs[2] = Material.COBBLESTONE_STAIRS;
		stairs[3] = Material.BRICK_STAIRS;
		stairs[4] = Material.NETHER_BRICK_STAIRS;
		
		levers = new Material[1];
		levers[0] = Material.LEVER;
		
		torches = new Material[3];
		torches[0] = Material.TORCH;
		torches[1] = Material.REDSTONE_TORCH_ON;
		torches[2] = Material.REDSTONE_TORCH_OFF;
		
		buttons = new Material[1];
		buttons[0] = Material.STONE_BUTTON;
		
		halfslabs = new Material[1];
		halfslabs[0] = Material.STEP;
		
		// Doors take both a lower and an upper copy in creative mode. In survival they are never
		// copied.
		doors = new Material[4];
		doors[0] = Material.IRON_DOOR;
		doors[1] = Material.IRON_DOOR_BLOCK;
		doors[2] = Material.WOODEN_DOOR;
		doors[3] = Material.WOOD_DOOR;
	}
}
