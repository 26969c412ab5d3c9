// Stand-in for the BungeeCord proxy (see README): answers a player's "BungeeCord" plugin messages from its own table.
package proxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BungeeProxy {
    /** The players on each server, in the order the servers were added. */
    private final Map<String, List<String>> servers = new LinkedHashMap<>();

    public void addServer(String name, String... players) {
        servers.put(name, List.of(players));
    }

    /** GetServers, GetServer (the sender's server) and PlayerCount (a server or ALL), answered through the server's messenger. */
    public void receive(Player player, String channel, byte[] message) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            String subChannel = in.readUTF();
            out.writeUTF(subChannel);
            switch (subChannel) {
                case "GetServers" -> out.writeUTF(String.join(", ", servers.keySet()));
                case "GetServer" -> out.writeUTF(servers.entrySet().stream().filter(e -> e.getValue().contains(player.getName()))
                        .map(Map.Entry::getKey).findFirst().orElse(""));
                case "PlayerCount" -> {
                    String server = in.readUTF();
                    out.writeUTF(server);
                    // An unknown server gets a count of 0 here, where BungeeCord sends no reply.
                    out.writeInt(server.equals("ALL") ? servers.values().stream().mapToInt(List::size).sum() : servers.getOrDefault(server, List.of()).size());
                }
                default -> {
                    return;
                }
            }
            Bukkit.getServer().getMessenger().dispatchIncomingMessage(player, channel, bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
