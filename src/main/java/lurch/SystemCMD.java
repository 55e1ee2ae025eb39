/*
 * Handles /system. "info" shows a fixed info block to any player. "reload" rereads config.yml for
 * players with system.reload or op. Any other input lists the subcommands, showing reload only to
 * those allowed to use it, and non-players are refused.
 */
package lurch;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SystemCMD implements CommandExecutor {



	 main pl = main.pl;


	  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) { 
			
		  
			  
			// Checking the command name keeps this executor silent if it is bound to any other
			// command.
			if(cmd.getName().equalsIgnoreCase("system")) {
				String pre = pl.getConfig().getString("Prefix");
				RC(pre);
			
			if(sender instanceof Player) { Player p = (Player) sender;
			
			if(args.length==1 && args[0].equalsIgnoreCase("info")) {

			
			
			p.sendMessage("§8[]=========== §eSystem Plugin §8===========[]");
			p.sendMessage("§aPlugin by ExampleAdmin - v1.5");
			p.sendMessage("§aWebsite: ----");
			p.sendMessage("§8======================================");
			return true;
			 } 
			
			

			if(args.length==1 && args[0].equalsIgnoreCase("reload")) {

			
			
			if(!p.hasPermission("system.reload")&& !p.isOp()) {
				p.sendMessage(RC(pre) + "§cDazu hast du keine Rechte!");
				} else {
					// Rereads config.yml from disk, so the prefix and team entries read by the
					// other commands change at once.
					pl.reloadConfig();
					p.sendMessage(RC(pre) + "§aServerSystem Config wurde neu geladen!");

			
			}return true; } else {
			// Always true, so every argument combination other than a lone info or reload reaches
			// this help list.
			if(args.length>0 || args.length==0) { 
				
			  p.sendMessage("§cVerfügbare Kommandos:");
			  p.sendMessage("§c/system info");
			  if(p.isOp() || p.hasPermission("system.reload")) {
			  p.sendMessage("§c/system reload");
			  } 
			  
			  return false;
			  }  
			}
			} else { sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
			}  } return false; }
	  
	  public String RC(String string) {
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
		}
	  
	  
}
