// Stand-in for the Bukkit API (not the real one): defaults apart from values, reads fall back to them,
// save writes them too only with options().copyDefaults(true).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration() { super(new LinkedHashMap<>()); }

	public Object get(String path) {
		Object o = super.get(path);
		return o != null ? o : new ConfigurationSection(defaults).get(path);
	}

	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> m = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		m.put(keys[keys.length - 1], value);
	}

	public Options options() { return new Options(); }

	public class Options {
		/**
		 * The value is ignored and no header is ever written, whereas Bukkit writes a header on
		 * save when this is true.
		 */
		public Options copyHeader(boolean value) { return this; }
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath())) {
			new Yaml(o).dump(copyDefaults ? merge(defaults, map) : map, w);
		}
	}

	/** The values laid over the defaults, section by section. */
	@SuppressWarnings("unchecked")
	private static Object merge(Object defaults, Object values) {
		if (!(defaults instanceof Map && values instanceof Map)) return values != null ? values : defaults;
		Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) defaults);
		((Map<String, Object>) values).forEach((k, v) -> m.put(k, merge(m.get(k), v)));
		return m;
	}
}
