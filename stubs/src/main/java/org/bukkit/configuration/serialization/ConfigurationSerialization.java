// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

/** The classes that configuration files may hold, by their simple name. */
public class ConfigurationSerialization {
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        // Simple names only; Bukkit uses full names or @SerializableAs.
        aliases.put(clazz.getSimpleName(), clazz);
    }

    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        return aliases.get(alias);
    }
}
