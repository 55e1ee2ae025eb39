// Stand-in for the Bukkit API (not the real one): hands calls on to the server that is running.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Unlike Bukkit, which refuses to set a second server, this replaces the first.
	 */
	public static void setServer(Server s) { server = s; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
}
