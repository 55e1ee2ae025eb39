/*
 * Rewrites each chat message's format to the PermissionsEx prefix, the player name, a separator
 * and the message. Players with system.chatcolor or op have their own &-codes turned into colours;
 * everyone else's stay as typed text.
 */
package lurch;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Events implements Listener{



	main pl = main.pl;


	  @EventHandler
	  public void chatEvent(AsyncPlayerChatEvent e) {
		  
	    Player p = e.getPlayer();
		// The prefix is looked up per message, so a prefix changed in PermissionsEx applies to the
		// very next line.
		PermissionManager pex = PermissionsEx.getPermissionManager();
	    if (!p.hasPermission("system.chatcolor") && !p.isOp()) {
	      // the message becomes part of a format string, so '%' must be escaped
	      String msg = e.getMessage().replace("%", "%%");

		  String prefix = pex.getUser(p).getPrefix();
		  prefix = ChatColor.translateAlternateColorCodes('&', prefix);
	      e.setFormat(prefix + p.getName() + "§8>" + "§7" + msg);
	    }
	    else {
	      String msg = e.getMessage().replace("%", "%%");
	      // Colour translation runs after escaping and rewrites only &-codes, so the doubled %
	      // signs survive into the format.
	      msg = ChatColor.translateAlternateColorCodes('&', msg);

		  String prefix = pex.getUser(p).getPrefix();
		  prefix = ChatColor.translateAlternateColorCodes('&', prefix);
	      e.setFormat(prefix + p.getName() + "§8>" + "§7" + msg);
	    } 
	  }

	}
