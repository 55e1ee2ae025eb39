// Stand-in for the Bukkit API (not the real one): values under dotted paths into nested sections.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }

	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof Map ? new ConfigurationSection((Map<String, Object>) o) : null;
	}

	/**
	 * deep is ignored and only the top keys come back, unlike Bukkit, whose getKeys(true) also
	 * lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<?> getList(String path) {
		Object o = get(path);
		return o instanceof List ? (List<?>) o : null;
	}
}
