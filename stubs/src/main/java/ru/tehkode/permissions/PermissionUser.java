// Stand-in for PermissionsEx (not the real one): a user's prefix, empty when none was set.
package ru.tehkode.permissions;

public class PermissionUser {
	private String prefix = "";

	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
}
