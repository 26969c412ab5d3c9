// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * A class here; in Bukkit, PluginManager is an interface, and plug-ins come in by loading, not
 * through addPlugin.
 */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }
    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    /** Each declared @EventHandler method with one Event parameter goes in the handler list of its event class. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // No check here that the plug-in is enabled; Bukkit throws IllegalPluginAccessException
        // when registering for a disabled one.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            handlerListOf(method.getParameterTypes()[0]).register(new HandlerList.RegisteredListener(plugin, listener, method, handler));
        }
    }

    /** The static getHandlerList() of the class or its nearest superclass that declares one. */
    private static HandlerList handlerListOf(Class<?> eventClass) {
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No getHandlerList() for " + eventClass.getName());
    }

    public void callEvent(Event event) {
        for (HandlerList.RegisteredListener l : event.getHandlers().getRegisteredListeners()) {
            if (!l.method().getParameterTypes()[0].isInstance(event) || !l.plugin().isEnabled()
                    || (l.handler().ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())) {
                continue;
            }
            try {
                l.method().invoke(l.listener(), event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + l.plugin().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
