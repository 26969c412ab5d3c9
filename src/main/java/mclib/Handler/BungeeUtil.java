/*
 * Tracks BungeeCord network data: server names, this server's name and player counts per server
 * and overall. The constructor registers the "BungeeCord" plugin channel both ways and starts a
 * timer; the timer and player joins send requests, and onPluginMessageReceived stores the replies
 * in static fields that the static getters read. Plugin messages need a player to carry them, so
 * no requests go out while nobody is online. Each construction resets the server list and count
 * map, which all instances share.
 */
package mclib.Handler;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mclib.MCLib;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class BungeeUtil implements PluginMessageListener, Listener {

    private static String currentServer;
    private static List<String> serversList;
    private static int allOnline;
    private static int currentOnline;
    /**
     * Keyed by lowercased server name so that getOnlineCount can look names up in any case.
     */
    private static HashMap<String, BungeeServerInfo> playerCountsMap;

    public BungeeUtil() {
        serversList = new ArrayList<String>();
        playerCountsMap = new HashMap<String, BungeeServerInfo>();
        Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(MCLib.getInstance(), "BungeeCord");
        Bukkit.getServer().getMessenger().registerIncomingPluginChannel(MCLib.getInstance(), "BungeeCord", this);
        launchTask();
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        ByteArrayDataInput in = ByteStreams.newDataInput(message);
        try {
            String subChannel = in.readUTF();
            switch (subChannel) {
                case "PlayerCount": {
                    String server = in.readUTF();
                    int playerCount = in.readInt();
                    // "ALL" is the network-wide total and is kept apart from the per-server map.
                    if (server.equals("ALL")) {
                        allOnline = playerCount;
                    } else {
                        playerCountsMap.put(server.toLowerCase(), new BungeeServerInfo(server, playerCount));
                        // Only matches once a GetServer reply has set currentServer, and the
                        // comparison is case-sensitive, so currentOnline stays 0 until then.
                        if (server.equals(getCurrentServer())) {
                            currentOnline = playerCount;
                        }
                    }
                    break;
                }
                case "GetServers":
                    // The reply is one comma-separated string, so "lobby, game" becomes ["lobby",
                    // "game"].
                    serversList = Arrays.asList(in.readUTF().split(", "));
                    break;
                case "GetServer":
                    currentServer = in.readUTF();
                    break;
            }
        } catch (Exception ex) {
        }
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent e) {
        try {
            Player p = e.getPlayer();
            if (p == null) {
                return;
            }
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            out.writeUTF("GetServers");
            // A fresh output buffer is needed for each request because each plugin message carries
            // one sub-channel.
            sendPluginMessage(p, out);

            out = ByteStreams.newDataOutput();
            out.writeUTF("GetServer");
            sendPluginMessage(p, out);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void launchTask() {
        Bukkit.getScheduler().runTaskTimer(MCLib.getInstance(), new Runnable() {
            @Override
            public void run() {
                try {
                    Player p;
                    try {
                        // Uses the first online player as the message carrier; when the array is
                        // empty the index throws and this round is skipped.
                        p = Bukkit.getOnlinePlayers()[0];
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        return;
                    }
                    // The list is empty until the first GetServers reply, so at first only the
                    // "ALL" count is requested.
                    for (String server : getServersList()) {
                        ByteArrayDataOutput out = ByteStreams.newDataOutput();
                        out.writeUTF("PlayerCount");
                        out.writeUTF(server);
                        sendPluginMessage(p, out);
                    }
                    ByteArrayDataOutput out = ByteStreams.newDataOutput();
                    out.writeUTF("PlayerCount");
                    out.writeUTF("ALL");
                    sendPluginMessage(p, out);

                    out = ByteStreams.newDataOutput();
                    out.writeUTF("GetServers");
                    sendPluginMessage(p, out);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 20, 20);
    }

    public static String getCurrentServer() {
        return currentServer;
    }

    public static List<String> getServersList() {
        return serversList;
    }

    public static int getCurrentOnlineCount() {
        return currentOnline;
    }

    public static int getOnlineCount(String serverName) {
        try {
            // An unknown server makes get return null; the resulting exception is caught and 0 is
            // returned.
            return playerCountsMap.get(serverName.toLowerCase()).getOnlineCount();
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * 返回serversList中所有服务器的在线信息
     *
     * @return serversList中已记录人数的 {@link BungeeUtil.BungeeServerInfo 服务器} 列表
     */
    public static List<BungeeServerInfo> getAllServerInfo() {
        List<BungeeServerInfo> list = new ArrayList<BungeeServerInfo>();
        List<String> serversName = getServersList();
        for (BungeeServerInfo serverInfo : playerCountsMap.values()) {
            // The stored name must match a listed name exactly in case, and servers dropped from
            // the latest list are left out even though their counts remain in the map.
            if (serversName.contains(serverInfo.getServerName())) {
                list.add(serverInfo);
            }
        }
        return list;
    }

    public static int getAllOnlineCount() {
        return allOnline;
    }

    private static void sendPluginMessage(Player player, ByteArrayDataOutput out) {
        player.sendPluginMessage(MCLib.getInstance(), "BungeeCord", out.toByteArray());
    }

    /**
     * A non-static inner class, so each instance is tied to a BungeeUtil instance; the message
     * handler creates them through its own.
     */
    public class BungeeServerInfo {

        private final String serverName;
        private final int onlineCount;

        public BungeeServerInfo(String serverName, int onlineCount) {
            this.serverName = serverName;
            this.onlineCount = onlineCount;
        }

        public String getServerName() {
            return serverName;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        @Override
        public String toString() {
            // Renders as "lobby: 12" for a server named lobby with 12 players.
            return getServerName() + ": " + getOnlineCount();
        }

        @Override
        public boolean equals(Object obj) {
            return ((BungeeServerInfo) obj).getServerName().equalsIgnoreCase(getServerName());
        }

        @Override
        public int hashCode() {
            int hash = 5;
            hash = 47 * hash + Objects.hashCode(this.serverName);
            return hash;
        }
    }

}
