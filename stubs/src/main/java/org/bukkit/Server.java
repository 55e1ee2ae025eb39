// Stand-in for the Bukkit API (not the real one): what the plug-ins ask of the server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();
	/**
	 * Bukkit's version returns whether a command ran; this one returns nothing.
	 */
	void dispatchCommand(CommandSender sender, String commandLine);
	Player getPlayer(String name);
	PluginManager getPluginManager();
	PluginCommand getPluginCommand(String name);
	void broadcastMessage(String message);
}
