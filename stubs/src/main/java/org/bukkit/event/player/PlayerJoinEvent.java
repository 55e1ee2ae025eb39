// Stand-in for the Bukkit API (not the real one): the server broadcasts the join message after the event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	/**
	 * Starts null, so nothing is broadcast unless a handler sets it; Bukkit starts with a default
	 * join message.
	 */
	private String joinMessage;

	public PlayerJoinEvent(Player player) { super(player); }
	public String getJoinMessage() { return joinMessage; }
	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
