/*
 * Writes a default commands.yml holding a two-line "commands" list into the plugin's data folder
 * on first start, and leaves an existing file untouched so admin edits survive. COMMANDS_CMD reads
 * this file.
 */
package lurch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CommandsFile {

	
void create() {
	
    // Any exception from creating the folder or saving is printed and swallowed, so plugin start
    // carries on without the file.
    try {

        // On a first run the data folder may not exist yet, and saving into it would fail.
        if (!getDataFolder().exists()) {

            getDataFolder().mkdirs(); }

        File file = new File(getDataFolder(), "commands.yml");

        FileConfiguration c = new YamlConfiguration();

        if (!file.exists()) { System.out.println("commands.yml not found, creating!");

            List<String> list = new ArrayList<String>();

            list.add("&eServerCommands");

            list.add("&e/commands &7> &eSiehe alle Kommands");

            

			// With copyDefaults enabled, the default list is written as a real value when the file
			// is saved.
			c.addDefault("commands", list);
			c.options().copyDefaults(true);

            c.save(file); } else {

            System.out.println("commands.yml found, loading!");
            
        }} catch (Exception e) { e.printStackTrace(); }}

private File getDataFolder() {

	return main.pl.getDataFolder(); }

}
