// Stand-in for the Bukkit API, not the real thing: only what FlashbackLogger calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * The top-level keys of a YAML file such as config.yml, read and written by SnakeYAML. options() hands
 * back this configuration, which also holds the header and the copyDefaults switch.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private String header;
    private boolean copyDefaults;

    /**
     * Reads the file; a missing or empty file gives an empty configuration.
     */
    public static FileConfiguration load(final File file) throws IOException {
        final FileConfiguration config = new FileConfiguration();
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                final Map<String, Object> read = new Yaml().load(in);
                if (read != null) {
                    config.values.putAll(read);
                }
            }
        }
        return config;
    }

    /**
     * Writes the header as # lines, then the values; with copyDefaults on, a default whose key is missing is
     * added first. The file's folder is created when missing.
     */
    public void save(final File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        final StringBuilder text = new StringBuilder();
        if (header != null) {
            for (final String line : header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        final DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(style).dump(values));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration header(final String text) {
        header = text;
        return this;
    }

    public FileConfiguration copyDefaults(final boolean copy) {
        copyDefaults = copy;
        return this;
    }

    public void addDefault(final String path, final Object value) {
        defaults.put(path, value);
    }

    /**
     * The value at path when it is a boolean, else the given default.
     */
    public boolean getBoolean(final String path, final boolean def) {
        final Object value = values.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
