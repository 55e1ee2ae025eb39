// Stand-in for the Bukkit API (not the real one): a configuration read from a YAML file; a missing file is empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * A missing file gives an empty config without a logged error, unlike Bukkit.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.exists()) {
			try (Reader r = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> m = new Yaml().load(r);
				if (m != null) c.map = m;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return c;
	}
}
