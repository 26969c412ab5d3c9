// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {
    /** One @EventHandler method of a registered listener. */
    public record RegisteredListener(Plugin plugin, Listener listener, Method method, EventHandler handler) {
    }

    private final List<RegisteredListener> listeners = new ArrayList<>();

    public void register(RegisteredListener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(l -> l.handler().priority()));
    }

    /** In priority order, LOWEST first. */
    public List<RegisteredListener> getRegisteredListeners() {
        return new ArrayList<>(listeners);
    }
}
