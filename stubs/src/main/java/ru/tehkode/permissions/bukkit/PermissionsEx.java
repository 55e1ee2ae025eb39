// Stand-in for PermissionsEx (not the real one): a plug-in with the command
// "pex user <name> add|remove <permission>" and "pex user <name> prefix <text>".
package ru.tehkode.permissions.bukkit;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import standin.StandInServer;

public class PermissionsEx extends JavaPlugin implements CommandExecutor {
	private static PermissionManager manager;

	public static PermissionManager getPermissionManager() { return manager; }

	public void onEnable() {
		manager = new PermissionManager();
		getCommand("pex").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length < 4 || !args[0].equals("user")) {
			sender.sendMessage("Use: pex user <name> add|remove|prefix <value>");
			return false;
		}
		Player p = ((StandInServer) Bukkit.getServer()).player(args[1]);
		String value = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
		// Only add, remove and prefix are known here; any other action gets the usage line.
		if (args[2].equals("add")) p.permissions.add(value);
		else if (args[2].equals("remove")) p.permissions.remove(value);
		else if (args[2].equals("prefix")) manager.getUser(p).setPrefix(value);
		else return onCommand(sender, cmd, label, new String[0]);
		sender.sendMessage("pex: " + args[1] + " " + args[2] + " " + value);
		return true;
	}
}
