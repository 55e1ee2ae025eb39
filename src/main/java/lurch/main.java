/*
 * Plugin entry point. onEnable stores the instance in the static pl that the other classes read,
 * loads config defaults, binds six commands to their executors, registers the chat, block and its
 * own join and quit listeners, and creates commands.yml if it is missing. Its listeners replace
 * the join and quit messages, announce team members, and give each joining player a tab-list name
 * made of a role-letter prefix and the name.
 */
package lurch;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {



	 /**
	  * Set at the start of onEnable; other classes read it in field initialisers and methods, so
	  * none of them may be used before then.
	  */
	 public static main pl;

	 public void onEnable() {
		    pl = this;
		    // Must follow pl = this, because Config's static field copies main.pl when Config
		    // first loads.
		    Config.loadConfig();

		    System.out.println("[ServerSystem] System enabled!");
			System.out.println("[ServerSystem] Plugin by Alex Example (ExampleAdmin)");
			// Each command name must be declared in plugin.yml; otherwise getCommand returns null
			// and setExecutor throws.
			this.getCommand("system").setExecutor(new SystemCMD());
			this.getCommand("team").setExecutor(new TeamCMD());
			this.getCommand("cc").setExecutor(new CC_CMD());
			this.getCommand("quarry").setExecutor(new QUARRY_CMD());
			this.getCommand("tesseract").setExecutor(new TESSERACT_CMD());
			this.getCommand("hilfe").setExecutor(new COMMANDS_CMD());

			Bukkit.getPluginManager().registerEvents(new lurch.Events(), this);
			Bukkit.getPluginManager().registerEvents(new BlockEvents(), this);
			Bukkit.getPluginManager().registerEvents(this, this);

			new CommandsFile().create();
			
	 		}
	 @EventHandler
	  public void joinEvent(PlayerJoinEvent e) {
	    Player p = e.getPlayer();
	    e.setJoinMessage("§8[§2+§8]§7 " + p.getName());
	    if (p.hasPermission("system.team")) {
	      Bukkit.broadcastMessage("§8[§bTeam§8]§7Keine Angst ab jetzt kann euch§e " + p.getName() + " §7helfen!");
	    }
	    if (
	      (p.hasPermission("system.meep")) && ((!p.isOp()) || (!p.hasPermission("*")) || (!p.hasPermission("system.*")))) {
	      Bukkit.broadcastMessage("§4ACHTUNG! §cDer ServerError ist da ab, Bitte bring ihn nicht zum Absturz " + p.getName() + "!");
	    }

	    this.update(p);
	  }

	

	 @EventHandler
	  public void leaveEvent(PlayerQuitEvent e) {
	    Player p = e.getPlayer();
	    e.setQuitMessage("§8[§c-§8]§7 " + p.getName());
	    if (p.hasPermission("system.team")) {
	      Bukkit.broadcastMessage("§8[§bTeam§8]§e" + p.getName() + " §7ist nun fort!");
	    }
	    if (
	      (p.hasPermission("system.meep")) && ((!p.isOp()) || (!p.hasPermission("*")) || (!p.hasPermission("system.*")))) {
	      Bukkit.broadcastMessage("§4ACHTUNG! §cDer ServerError ist wieder weg! Nochmal Glück gehabt!");
	    }
	  }

	

	 

	  /**
	   * Picks one role prefix and applies it as the player's tab-list name. Admins and ops get A.
	   * Everyone else gets the first match in the order dev, builder, mod, sup, vip, and players
	   * with none of these get a plain grey name.
	   */
	  public void update(Player p) {
	    String name = p.getName();
	    String prefix = "";
	    if ((!p.hasPermission("system.admin")) && (!p.isOp())) {
	      if (p.hasPermission("system.dev"))
	        prefix = "§b" + "D" + "§8|";
	      else if (p.hasPermission("system.builder"))
	        prefix = "§6" + "B" + "§8|";
	      else if (p.hasPermission("system.mod"))
	        prefix = "§9" + "M" + "§8|";
	      else if (p.hasPermission("system.sup"))
	        prefix = "§2" + "S" + "§8|";
	      else if (p.hasPermission("system.vip")) {
	        prefix = "§e" + "V" + "§8|";
	      } else
	        prefix = "§7";
	    }
	    else {
	      prefix = "§c" + "A" + "§8|";
	    }

	    // player list names may be at most 16 characters long
	    String s = prefix + name;
	    // A role prefix like "§bD§8|" is 6 characters, leaving 10 for the name, so a 14-character
	    // name keeps only its first 10. The plain "§7" prefix leaves 14.
	    if (s.length() > 16) {
	      s = s.substring(0, 16);
	    }
	    p.setPlayerListName(s);
	  }

	

	  public void onDisable()
	  {
	    System.out.println("[ServerSystem] System disabled!");
	  }
	}
