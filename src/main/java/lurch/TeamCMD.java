/*
 * Lists the team entries under Players in the config, each with its configured prefix and its
 * online status. Entries are read as p1, p2 and so on, up to the number of child keys, so they
 * must be numbered from 1 without gaps. colored-names chooses between status shown by name colour
 * (green online, red offline) and an explicit (Online) or (Offline) tag.
 */
package lurch;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCMD implements CommandExecutor {



	 main pl = main.pl;


	  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { 
			
		  
			  
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(args.length==0) { 
				
					p.sendMessage("§8[]============ §eServer Team §8============[]");
					
					Set<String> keys = pl.getConfig().getConfigurationSection("Players").getKeys(false);
					// Only the count of keys is used: with keys p1 and p3, i runs from 1 to 2, so
					// p3 is never read and the lookups for p2 return null.
					for (int i=1;i<=keys.size(); i++) {
						
						String name = pl.getConfig().getString("Players.p" + i + ".Name");
						String prefix = pl.getConfig().getString("Players.p" + i + ".Prefix");
						
						
						// getPlayer finds online players only, so a null target is treated as
						// offline.
						Player target = pl.getServer().getPlayer(name);

					      if (target != null) {
					        // With colored-names on, the green name alone shows that the player is
					        // online.
					        if (pl.getConfig().getBoolean("colored-names")) {
					        	
						          p.sendMessage(ChatColor.RESET + RC(prefix) + " " + ChatColor.GREEN + name);
						          
					        }else if (pl.getConfig().getBoolean("colored-names")) {
					        	
								p.sendMessage(ChatColor.RED + RC(prefix) + " " + ChatColor.GREEN + name);
						        }
					        
					        else {
					        	
				 		          // Without colored-names the status is shown as a tag, and prefix
				 		          // and name are reset to default colour.
				 		          p.sendMessage(ChatColor.GREEN + "(Online)  " + ChatColor.RESET + RC(prefix) + " " + ChatColor.RESET + name);
				 		          
				 		        
					        }
					        
					        
					      }
					      else if (pl.getConfig().getBoolean("colored-names")) {
					    	  
							          p.sendMessage(ChatColor.RESET + RC(prefix) + " " + ChatColor.RED + name);
							         } 
							    else {
							      
							         
							          p.sendMessage(ChatColor.RED + "(Offline)  " + ChatColor.RESET + RC(prefix) + " " + ChatColor.RESET + name);
							    }
						}
					
					
					p.sendMessage("§8======================================");
			// Any argument skips the list entirely, and the method ends with false and sends
			// nothing.
			return true; }  } else { sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
			}  return false; }
	  

	  
	  public String RC(String string) {
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
		}
	  
	  
}
