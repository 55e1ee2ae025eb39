/*
 * Runs one fixed command as the player with operator rights held only for that call: the console
 * ops the player, the player dispatches the command, and the console deops them again.
 */
package lurch;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class TESSERACT_CMD implements CommandExecutor{
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { 
		  
		  if(sender instanceof Player) {
		  Player p = (Player) sender;
		  
		  ConsoleCommandSender cs = p.getServer().getConsoleSender();

		  Bukkit.getServer().dispatchCommand(cs, "op " + p.getName());
		  // The deop sits in finally, so it runs even when dispatching the command throws.
		  try {
			  Bukkit.getServer().dispatchCommand(p, "cofh friend gui");
		  } finally {
			  Bukkit.getServer().dispatchCommand(cs, "deop " + p.getName());
		  }
		  
		  
		  }else {
			  sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
		    }
		return false;
	  }
}
