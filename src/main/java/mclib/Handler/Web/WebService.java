/*
 * Callback for handling one request: it gets the path, header, client address and a stream for the
 * reply.
 */
package mclib.Handler.Web;

import java.io.OutputStream;
import java.net.InetAddress;

public interface WebService {
	public void recive(String path, Header header, OutputStream os, InetAddress address);
}
