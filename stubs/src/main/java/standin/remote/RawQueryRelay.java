/*
 * Part of the remote-services stand-in (see RemoteServices). The JDK HttpServer answers 400 to a
 * request line that java.net.URI refuses, such as the raw JSON (`{ } " [ ]`) the medal client
 * puts in its queries, which the real web servers take. This relay listens on the group's port,
 * percent-encodes those characters in each request line (so the handler's URL-decoding gives back
 * what was sent) and passes everything else through to the group's HttpServer unchanged.
 */
package standin.remote;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class RawQueryRelay {

	private static final String LEGAL = "-._~!$&'()*+,;=:@/?";

	static void start(int port, int target) throws IOException {
		ServerSocket listen = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				Socket client = listen.accept();
				daemon(() -> relay(client, target));
			}
		});
	}

	private interface Job {
		void run() throws IOException;
	}

	private static void daemon(Job job) {
		Thread thread = new Thread(() -> {
			try {
				job.run();
			} catch (IOException e) {
				// the connection ended
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static void relay(Socket client, int target) throws IOException {
		Socket server = new Socket("127.0.0.1", target);
		client.setTcpNoDelay(true);
		server.setTcpNoDelay(true);
		daemon(() -> {
			try {
				copy(server.getInputStream(), client.getOutputStream(), Long.MAX_VALUE);
			} finally {
				client.close();
				server.close();
			}
		});
		InputStream in = client.getInputStream();
		OutputStream out = server.getOutputStream();
		String line;
		while ((line = readLine(in)) != null) {
			StringBuilder head = new StringBuilder(quote(line)).append("\r\n");
			long length = 0;
			while ((line = readLine(in)) != null && !line.isEmpty()) {
				head.append(line).append("\r\n");
				if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
					length = Long.parseLong(line.substring(15).trim());
				}
			}
			out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
			copy(in, out, length);
			out.flush();
		}
		server.shutdownOutput();
	}

	/** The request target of "METHOD target VERSION" with URI-illegal bytes percent-encoded. */
	static String quote(String requestLine) {
		int from = requestLine.indexOf(' ') + 1;
		int to = requestLine.lastIndexOf(' ');
		if (from <= 0 || to < from) {
			return requestLine;
		}
		StringBuilder sb = new StringBuilder(requestLine.substring(0, from));
		for (int i = from; i < to; i++) {
			char c = requestLine.charAt(i);
			boolean escape = c == '%' && i + 2 < to && isHex(requestLine.charAt(i + 1)) && isHex(requestLine.charAt(i + 2));
			if (c < 128 && (Character.isLetterOrDigit(c) || LEGAL.indexOf(c) >= 0) || escape) {
				sb.append(c);
			} else {
				sb.append(String.format("%%%02X", (int) c & 0xFF));
			}
		}
		return sb.append(requestLine.substring(to)).toString();
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** One line in ISO-8859-1 (bytes kept), without its CRLF; null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			line.write(b);
		}
		if (b == -1 && line.size() == 0) {
			return null;
		}
		String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}

	private static void copy(InputStream in, OutputStream out, long length) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while (length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) != -1) {
			out.write(buf, 0, n);
			out.flush();
			length -= n;
		}
	}
}
