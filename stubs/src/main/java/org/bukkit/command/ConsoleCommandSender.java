// Stand-in for the Bukkit API (not the real one): the console; what it is sent is shown plainly.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) { System.out.println(message); }
}
