package mclib.Handler.Web;

import java.io.BufferedReader;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small HTTP/1.0 server: serves the files under a directory and hands registered paths to a
 * WebService.
 */
public class WebServer {
	private final int port;
	private final File dir;
	/**
	 * This is a concurrent map because services can be registered while client threads read it.
	 */
	private final Map<String, WebService> services = new ConcurrentHashMap<>();
	private ServerSocket socket;
	public WebServer(int port, File dir) {
		this.port = port;
		this.dir = dir;
	}
	/**
	 * Binds to all addresses (port 0 picks a free port) and starts accepting in a daemon thread.
	 */
	public void start() throws IOException {
		socket = new ServerSocket(port);
		Thread t = new Thread(this::accept, "WebServer-" + socket.getLocalPort());
		// The thread is a daemon, so this server does not keep the JVM running.
		t.setDaemon(true);
		t.start();
	}
	/**
	 * The bound port once started, otherwise the requested one.
	 */
	public int getPort() {
		// socket is null until start runs.
		return socket == null ? port : socket.getLocalPort();
	}
	/**
	 * A request for exactly this path goes to the service, which writes the whole response.
	 */
	public void registerService(String path, WebService service) {
		services.put(path, service);
	}
	private void accept() {
		// The loop ends only once the socket is closed. A failed accept is retried.
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				// Each connection gets its own thread, so a slow client does not hold up the
				// others.
				Thread t = new Thread(() -> handle(client), "WebServer-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed or a failed accept; the loop condition decides
			}
		}
	}
	private void handle(Socket client) {
		// The socket closes on every return path, including after a service throws.
		try (client) {
			// A client silent for 10 s gets a SocketTimeoutException, which is caught below.
			client.setSoTimeout(10000);
			// ISO-8859-1 maps every byte to a char, so reading a request line never fails on
			// encoding.
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
			OutputStream out = new BufferedOutputStream(client.getOutputStream());
			String line = in.readLine();
			if (line == null) {
				return;
			}
			// For "GET /a?b=1 HTTP/1.0" the path is "/a". A line with no space gives "/", and
			// parts[0] is then the whole line.
			String[] parts = line.split(" ");
			// The path without its query string.
			String path = parts.length < 2 ? "/" : parts[1].split("\\?")[0];
			Header header = new Header(parts[0], path);
			// Headers end at a blank line or end of stream. Any body is left unread for the
			// service.
			while ((line = in.readLine()) != null && !line.isEmpty()) {
				header.add(line);
			}
			// The match is exact: "/a/" does not reach a service registered for "/a".
			WebService service = services.get(path);
			if (service != null) {
				service.recive(path, header, out, client.getInetAddress());
				// The flush is needed because the service writes into the buffered stream.
				out.flush();
			} else {
				sendFile(out, path);
			}
		} catch (Exception e) {
			// the client went away or a service failed; the connection is closed either way
		}
	}
	private void sendFile(OutputStream out, String path) throws IOException {
		// Canonical paths resolve "..", so a request that leads outside dir fails the startsWith
		// check. Directories fail isFile. Both get a 404.
		File root = dir.getCanonicalFile();
		// A leading "/" in path is taken as a child of root, not as an absolute path.
		File file = new File(root, path).getCanonicalFile();
		if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
			out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			return;
		}
		// The length is read before copying. No Content-Type is sent.
		out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + file.length() + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		Files.copy(file.toPath(), out);
		out.flush();
	}
}
