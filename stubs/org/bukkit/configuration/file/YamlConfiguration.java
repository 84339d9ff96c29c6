// Stand-in for the server's API (the host program that loads this plug-in): not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// read and written with SnakeYAML
public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	// a missing or empty file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		Object root = null;
		try {
			root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
		}
		return new YamlConfiguration(withStringKeys(root instanceof Map ? (Map<?, ?>) root : new LinkedHashMap<Object, Object>()));
	}

	// YAML reads the key 0: as a number; paths name it "0"
	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet())
			result.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? withStringKeys((Map<?, ?>) entry.getValue()) : entry.getValue());
		return result;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(map).getBytes(StandardCharsets.UTF_8));
	}
}
