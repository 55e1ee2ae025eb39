/*
 * Lets players with system.sup grant or revoke another online player's system.quarry permission,
 * the one-time right BlockEvents uses up when the quarry block is placed. The change runs as a
 * PermissionsEx command dispatched from the console. A wrong argument count or an unknown action
 * gets a usage line, and non-players are refused.
 */
package lurch;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class QUARRY_CMD implements CommandExecutor{

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { 
		  
		  
			  if(sender instanceof Player) {
			    Player p = (Player) sender;
			    if (p.hasPermission("system.sup")) {
			       // Expects an action and then a name, e.g. "/quarry allow Name" gives args
			       // ["allow", "Name"].
			       if (args.length==2) {
			    	 if (args[0].equalsIgnoreCase("allow")) {
			    		 String name = args[1];
		    				// Bukkit.getPlayer resolves only online players and can match a name
		    				// prefix; the pex command uses the resolved full name from getName.
		    				Player target = Bukkit.getPlayer(name);
		    				if (target == null) { p.sendMessage("§c" + name + " ist nicht online!"); return true; }

		    				String n = target.getName();
		    				 ConsoleCommandSender cs = p.getServer().getConsoleSender();
		  		        // Granting the right lets the target place the quarry block one more time.
		  		        p.getServer().dispatchCommand(cs, "pex user " + n + " add system.quarry");
		  		        p.sendMessage("§2Du hast " + n + " wieder Rechte gegeben die Buildcraft Quarry zu benutzen!");
		  		        
			    	}  else if (args[0].equalsIgnoreCase("deny")) {
			    		 String name = args[1];
			    				Player target = Bukkit.getPlayer(name);
			    				if (target == null) { p.sendMessage("§c" + name + " ist nicht online!"); return true; }

			    				 String n = target.getName();
			    				 ConsoleCommandSender cs = p.getServer().getConsoleSender();
			  			      p.getServer().dispatchCommand(cs, "pex user " + n + " remove system.quarry");
			  			      p.sendMessage("§2Du hast " + n + " wieder Rechte gegeben die Buildcraft Quarry zu benutzen!");
			  			        
				    	} else { p.sendMessage("Use: /quarry (allow/deny) (name)");}} else { p.sendMessage("Use: /quarry (allow/deny) (name)");
			    } 
			    }else {
			    	// The configured prefix has its &-codes translated together with the message.
			    	String s = main.pl.getConfig().getString("Prefix") + "&cDazu hast du keine Rechte!";
					p.sendMessage(RC(s));
			    }
		  }else {
			  sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
		    }
		return false;
	  }
	  public String RC(String string) {
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
		}
}
