// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The name, main, version and prefix of a plugin.yml ("key: value" lines). */
public class PluginDescriptionFile {
    private final Map<String, String> values = new HashMap<>();

    public PluginDescriptionFile(InputStream stream) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Flat "key: value" lines only; Bukkit parses full YAML, including lists and
                // nesting.
                String[] kv = line.split(":", 2);
                if (kv.length == 2) values.put(kv[0].trim(), kv[1].trim().replaceAll("^['\"]|['\"]$", ""));
            }
        }
    }

    public String getName() { return values.get("name"); }
    public String getMain() { return values.get("main"); }
    public String getVersion() { return values.get("version"); }
    public String getPrefix() { return values.get("prefix"); }
}
