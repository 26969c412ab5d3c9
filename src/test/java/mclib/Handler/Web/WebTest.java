/*
 * Starts Web on a temporary folder and talks to it over HTTP. A file in the folder comes back with
 * 200 and an absent one with 404. A path registered as a service is handed the path, the parsed
 * request header and the raw output stream, so the service writes the whole response itself,
 * status line included. The console must also show the startup message with the bound port.
 */
package mclib.Handler.Web;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import mclib.TestServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebTest {

    @Test
    void servesFilesAndRegisteredServices(@TempDir Path dir) throws Exception {
        TestServer.plugin();
        Files.writeString(dir.resolve("index.html"), "<h1>MCLib</h1>");
        Web web = new Web(dir.toFile());
        web.getServer().registerService("/online", (path, header, os, address) -> {
            try {
                // The service gets the raw stream, so it writes the status line and blank line by
                // hand, then echoes method, path and the X-Name header.
                os.write(("HTTP/1.0 200 OK\r\n\r\n" + header.getMethod() + " " + path + " " + header.get("X-Name")).getBytes(StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
        HttpClient client = HttpClient.newHttpClient();
        // getPort gives the port the server bound, which the closing log check also expects.
        String base = "http://127.0.0.1:" + web.getServer().getPort();
        HttpResponse<String> file = client.send(HttpRequest.newBuilder(URI.create(base + "/index.html")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, file.statusCode());
        assertEquals("<h1>MCLib</h1>", file.body());
        assertEquals(404, client.send(HttpRequest.newBuilder(URI.create(base + "/missing.html")).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
        HttpResponse<String> service = client.send(HttpRequest.newBuilder(URI.create(base + "/online")).header("X-Name", "Steve").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("GET /online Steve", service.body());
        assertTrue(TestServer.console.toString().contains("启动网页服务器于端口 " + web.getServer().getPort()));
    }
}
