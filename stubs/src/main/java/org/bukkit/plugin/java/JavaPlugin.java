// Stand-in for the Bukkit API (not the real one): a plug-in with its data folder and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable. */
	public void init(File dataFolder) { this.dataFolder = dataFolder; }
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults are taken from a config.yml inside the plug-in jar.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {}
	public void onDisable() {}
}
