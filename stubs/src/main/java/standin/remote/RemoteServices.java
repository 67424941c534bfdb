/*
 * Stand-in for the platform's remote services (room server, medal, QQ and id-notice services,
 * billing), which can't be had here. One JDK HTTP server per service group, on 127.0.0.1 at the
 * port that the settings give it (standin.port.<group>). Each group keeps what it is told in
 * memory and answers from that. scripts/services.sh starts all groups with main; a test starts the
 * group it needs with ensureStarted, which leaves a group already listening (services.sh's) alone.
 */
package standin.remote;

import com.eldanex.backstage.common.PropertyFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteServices {

	static final String[] GROUPS = { "room", "community", "billing" };

	private static final Map<String, HttpServer> running = new HashMap<String, HttpServer>();

	static {
		// answers go out at once, not after the client's delayed ACK (about 40 ms a call otherwise)
		System.setProperty("sun.net.httpserver.nodelay", "true");
	}

	static HttpHandler handler(String group) {
		switch (group) {
		case "room":
			return new RoomServer();
		case "community":
			return new CommunityServer();
		case "billing":
			return new BillingServer();
		default:
			return null;
		}
	}

	public static synchronized void ensureStarted(String group) throws IOException {
		int port = Integer.parseInt(PropertyFactory.getInstance().get("standin.port." + group));
		if (running.containsKey(group) || listening(port)) {
			return;
		}
		// the medal client's raw JSON queries reach the community server through RawQueryRelay
		boolean relay = "community".equals(group);
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", relay ? 0 : port), 0);
			if (relay) {
				RawQueryRelay.start(port, server.getAddress().getPort());
			}
		} catch (java.net.BindException e) {
			return; // another process took the port in the meantime: it serves the group
		}
		server.createContext("/", handler(group));
		server.start();
		running.put(group, server);
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The query's parameters, URL-decoded as UTF-8; a value that is not valid encoding stays raw. */
	static Map<String, String> query(HttpExchange exchange) {
		return pairs(exchange.getRequestURI().getRawQuery());
	}

	/** The fields of an x-www-form-urlencoded POST body, decoded as query does. */
	static Map<String, String> form(HttpExchange exchange) throws IOException {
		return pairs(body(exchange));
	}

	private static Map<String, String> pairs(String raw) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null || raw.isEmpty()) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | UnsupportedEncodingException e) {
				// raw JSON or an unencoded value keeps its characters
			}
			map.put(key, value);
		}
		return map;
	}

	/** The request body as UTF-8 text. */
	static String body(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		InputStream in = exchange.getRequestBody();
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		for (String group : GROUPS) {
			if (handler(group) != null) {
				ensureStarted(group);
			}
		}
	}
}
