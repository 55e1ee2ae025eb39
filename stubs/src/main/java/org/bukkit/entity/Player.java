// Stand-in for the Bukkit API (not the real one): an op has every permission, anyone else those granted;
// what the player is sent is shown as "[name] message" on the server's output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;
	/** Set by the stand-in server once the first join is over. */
	public boolean playedBefore;
	/** Granted at join and by the PermissionsEx stand-in. */
	public final Set<String> permissions = new HashSet<>();

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * An op passes every check here; in Bukkit only permissions whose default includes ops.
	 */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public boolean hasPlayedBefore() { return playedBefore; }
	public Server getServer() { return Bukkit.getServer(); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void setPlayerListName(String listName) { System.out.println(name + " tab-list name: " + listName); }
}
