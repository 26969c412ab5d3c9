// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit.command;

/** Prints what it is sent; it has every permission. */
public class ConsoleCommandSender implements CommandSender {
    public String getName() { return "CONSOLE"; }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
