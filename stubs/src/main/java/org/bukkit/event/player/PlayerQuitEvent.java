// Stand-in for the Bukkit API (not the real one): the server broadcasts the quit message after the event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	/**
	 * Starts null, so nothing is broadcast unless a handler sets it; Bukkit starts with a default
	 * quit message.
	 */
	private String quitMessage;

	public PlayerQuitEvent(Player player) { super(player); }
	public String getQuitMessage() { return quitMessage; }
	public void setQuitMessage(String quitMessage) { this.quitMessage = quitMessage; }
}
