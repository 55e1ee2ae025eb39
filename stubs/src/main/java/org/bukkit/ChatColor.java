// Stand-in for the Bukkit API (not the real one): the colours the plug-in names, as § codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, the code letter keeps its case here.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
