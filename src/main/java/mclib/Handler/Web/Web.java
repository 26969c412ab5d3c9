/*
 * Starts a web server that serves the given directory, on the given port or on 0 if none is given,
 * and logs the port that the server reports after starting.
 */
package mclib.Handler.Web;

import java.io.File;
import java.io.IOException;

import mclib.Handler.BaseUtil;

public class Web {
	private WebServer server;
	public Web(File dir) throws IOException {
		this(dir, 0);
	}
	public Web(File dir, int port) throws IOException {
		server = new WebServer(port, dir);
		server.start();
		BaseUtil.info("启动网页服务器于端口 " + server.getPort());
	}
	public WebServer getServer() {
		return server;
	}
}
