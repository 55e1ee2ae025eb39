// Stand-in for PermissionsEx (not the real one): the users by name.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PermissionManager {
	private final Map<String, PermissionUser> users = new HashMap<>();

	public PermissionUser getUser(Player player) { return users.computeIfAbsent(player.getName(), n -> new PermissionUser()); }
}
