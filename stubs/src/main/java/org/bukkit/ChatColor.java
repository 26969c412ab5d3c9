// Stand-in for the Bukkit server (see README): only what MCLib calls, no part of the plug-in.
package org.bukkit;

public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';

    /** "&a" becomes "§a" for every colour or format code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Bukkit lowercases the code, "&A" giving "§a"; here case is kept.
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fA-Fk-oK-OrR])", String.valueOf(COLOR_CHAR));
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }
}
