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
					
					Set<String> ak = pl.getConfig().getConfigurationSection("Players").getKeys(false);
					int s = ak.size() + 1;
					for (int i=1;i<s; i++) {
						
						String staff1 = pl.getConfig().getString("Players.p" + i + ".Name");
						String prefix1 = pl.getConfig().getString("Players.p" + i + ".Prefix");
						
						
						Player p1 = pl.getServer().getPlayer(staff1);

					      if (p1 != null) {
					        if (pl.getConfig().getBoolean("colored-names")) {
					        	
						          p.sendMessage(ChatColor.RESET + RC(prefix1) + " " + ChatColor.GREEN + staff1);
						          
					        }else if (pl.getConfig().getBoolean("colored-names")) {
					        	
								p.sendMessage(ChatColor.RED + RC(prefix1) + " " + ChatColor.GREEN + staff1);
						        }
					        
					        else {
					        	
				 		          p.sendMessage(ChatColor.GREEN + "(Online)  " + ChatColor.RESET + RC(prefix1) + " " + ChatColor.RESET + staff1);
				 		          
				 		        
					        }
					        
					        
					      }
					      else if (pl.getConfig().getBoolean("colored-names")) {
					    	  
							          p.sendMessage(ChatColor.RESET + RC(prefix1) + " " + ChatColor.RED + staff1);
							         } 
							    else {
							      
							         
							          p.sendMessage(ChatColor.RED + "(Offline)  " + ChatColor.RESET + RC(prefix1) + " " + ChatColor.RESET + staff1);
							    }
						}
					
					
					p.sendMessage("§8======================================");
			return true; }  } else { sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
			}  return false; }
	  

	  
	  public String RC(String string) {
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
		}
	  
	  
}
