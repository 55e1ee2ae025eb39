/*
 * Clears chat for everyone by broadcasting 100 empty lines and then a notice naming who cleared
 * it. The console may always do this; players need system.cc.
 */
package lurch;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CC_CMD implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		
		CommandSender console = Bukkit.getServer().getConsoleSender();
		
		if(sender == console) {
			clearChat("§cConsole");
		} else if(sender instanceof Player) { 
			Player p = (Player) sender;
			if(p.hasPermission("system.cc")){
				// The name carries a raw &a code, which RC turns into a colour only when the final
				// notice is assembled.
				clearChat("&a" + p.getName());
			}else {
			p.sendMessage(RC(main.pl.getConfig().getString("Prefix") + "&cDazu hast du keine Rechte!"));   } 
		}
		return true;
	}
	
	
	public void clearChat(String sender) {
		// i runs from 0 to 99, giving 100 blank lines, and the notice goes out on the last pass
		// after all the blanks.
		for(int i=0;i<=99;i++) {
			Bukkit.broadcastMessage("");
				if(i==99) {
					
					String s = main.pl.getConfig().getString("Prefix") + "&eDer Chat wurde geleert von: " + sender;
					Bukkit.broadcastMessage(RC(s));
				}
		}
		
	}
	
	public String RC(String string) {
		  // Turns &-codes 0-9 and a-f, in either case, into § colour codes, so "&eHi" becomes
		  // "§eHi"; format codes such as &l stay as typed.
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
		}
}
