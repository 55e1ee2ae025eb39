/*
 * Controls who may place a few specific block type ids and manages a one-time placement right. A
 * player's first join grants system.quarry through a console PermissionsEx command. Placing block
 * id 964 with that permission succeeds and revokes the permission at once, so a second attempt is
 * cancelled. Three more ids follow one shared rule: system.reactor allows them, and otherwise the
 * placement is cancelled with a message. The id field is scratch storage that is overwritten
 * before each comparison.
 */
package lurch;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class BlockEvents implements Listener {
	  
	  /**
	   * Holds only the id currently being compared, so its value between events means nothing.
	   */
	  int id;
	  
	  @EventHandler
	  public void place(BlockPlaceEvent e) {
	    Player p = e.getPlayer();
	    
	    // quarry block: placing it uses up the one-time permission
	    this.id = 964;
	    if (this.id == e.getBlock().getTypeId()) {
	      if (p.hasPermission("system.quarry")) {
	        e.setBuild(true);
	        
	        
	        
	        ConsoleCommandSender cs = p.getServer().getConsoleSender();
	        // The revocation runs as the console through the pex command, so it needs
	        // PermissionsEx. It comes after setBuild(true), so the placement that uses up the
	        // right still goes through.
	        p.getServer().dispatchCommand(cs, "pex user " + p.getName() + " remove system.quarry");
	      }
	      else {
	        e.setCancelled(true);
	        p.sendMessage("§cDas kannst du nicht weil Du die Quarry schonmal gesetzt hast");
	        p.sendMessage("§cMelde dich beim Support sollte ein Fehler aufgetreten sein");
	      }
	    }
	    
	    this.id = 1132;
	    
	    // The same permission rule repeats for ids 1133 and 1130. A block matching none of the
	    // four ids leaves the event as it was.
	    if (this.id == e.getBlock().getTypeId()) {
	      if (p.hasPermission("system.reactor")) {
	        e.setBuild(true);
	      }
	      else {
	        e.setCancelled(true);
	        p.sendMessage("§cSo ein Pech du kannst keine Draconic Ractor Teile aufbauen weil der Draconic Ractor verboten ist");
	        p.sendMessage("§cHast du dir wohl umsonst hergestellt :/ Und dabei steht es im Discord in den Nachrichten ...");
	      }
	    }
	    this.id = 1133;
	    
	    if (this.id == e.getBlock().getTypeId()) {
	      if (p.hasPermission("system.reactor")) {
	        e.setBuild(true);
	      }
	      else {
	        e.setCancelled(true);
	        p.sendMessage("§cSo ein Pech du kannst keine Draconic Ractor Teile aufbauen weil der Draconic Ractor verboten ist");
	        p.sendMessage("§cHast du dir wohl umsonst hergestellt :/ Und dabei steht es im Discord in den Nachrichten ...");
	      }
	    }
	    this.id = 1130;
	    
	    if (this.id == e.getBlock().getTypeId()) {
	      if (p.hasPermission("system.reactor")) {
	        e.setBuild(true);
	      }
	      else {
	        e.setCancelled(true);
	        p.sendMessage("§cSo ein Pech du kannst keine Draconic Ractor Teile aufbauen weil der Draconic Ractor verboten ist");
	        p.sendMessage("§cHast du dir wohl umsonst hergestellt :/ Und dabei steht es im Discord in den Nachrichten ...");
	      }
	    }
	    
	  }
	  
	  @EventHandler
	  public void join(PlayerJoinEvent e) { 
		  Player p = e.getPlayer(); 
		  
		  // hasPlayedBefore is false only on a player's very first join, so the quarry right is
		  // granted once here; later joins never restore it, and only /quarry allow does.
		  if (!p.hasPlayedBefore()) {

			    
			    
			    ConsoleCommandSender cs = p.getServer().getConsoleSender();
			      p.getServer().dispatchCommand(cs, "pex user " + p.getName() + " add system.quarry");
		  }
		    
		  
	  }
	}
