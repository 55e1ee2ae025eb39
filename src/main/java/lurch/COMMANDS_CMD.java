/*
 * Sends a player each line stored under "commands" in commands.yml, with &-colours translated. The
 * file is loaded from disk on every call, so edits show without a reload. main binds this executor
 * to /hilfe.
 */
package lurch;

import java.io.File;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class COMMANDS_CMD implements CommandExecutor {
	
	

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    if(sender instanceof Player) {
	      Player p = (Player) sender;
	      File file = new File(main.pl.getDataFolder(), "commands.yml");
	      FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	      
	      // getList returns null when the key is absent; the loop guard then sends nothing instead
	      // of failing.
	      List<?> list = config.getList("commands");
	      
	      for(int i=0;list!=null&&i<list.size();i++) {
	    	  p.sendMessage(RC((String)list.get(i)));
	      }
	      
	    } else {
	      // Console and other non-player senders get only this refusal and no list.
	      sender.sendMessage("[ServerSystem] You have to be a Player to do this!");
	    } 
	    return false;
	  }
	  
	  public String RC(String string) {
		  return string.replaceAll("(?i)&([a-f0-9])", "§$1");
	  }
}
