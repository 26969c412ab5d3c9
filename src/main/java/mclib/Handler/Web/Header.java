package mclib.Handler.Web;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The request line and header fields of one HTTP request.
 */
public class Header {
	private final String method;
	private final String path;
	private final Map<String, String> fields = new HashMap<>();
	Header(String method, String path) {
		this.method = method;
		this.path = path;
	}
	/**
	 * Adds one "Name: value" line.
	 */
	void add(String line) {
		int i = line.indexOf(':');
		// A line with no colon, or one starting with a colon, is ignored.
		if (i <= 0) {
			return;
		}
		// Locale.ROOT keeps the lowering independent of the default locale, so get matches the
		// stored key.
		String name = line.substring(0, i).trim().toLowerCase(Locale.ROOT);
		// A repeated name keeps the last value. The value keeps any further colons.
		fields.put(name, line.substring(i + 1).trim());
	}
	public String getMethod() {
		return method;
	}
	/**
	 * The request path, without the query string.
	 */
	public String getPath() {
		return path;
	}
	/**
	 * The value of a header field, the name is not case-sensitive; null if absent.
	 */
	public String get(String name) {
		return fields.get(name.toLowerCase(Locale.ROOT));
	}
}
