/*
 * Stand-in for the billing platform's SSP client library class
 * com.eldanex.vas.ssp.client.factory.SSPClientFactory, which is not rebuilt: getClient() and its
 * request(url, mo) as the backstage calls them. The request is POSTed as JSON (the wire form in
 * ClientMoBuilder) to the URL; a failed connection, an HTTP status other than 200 or a body that
 * is not a response is an IOException.
 */
package com.eldanex.vas.ssp.client.factory;

import com.bln.framework.mo.type.edi.client.IClientMo;
import com.eldanex.vas.ssp.client.mo.ClientMoBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SSPClientFactory {

	private static final SSPClient client = new SSPClient();

	public static SSPClient getClient() {
		return client;
	}

	public static class SSPClient {

		public IClientMo request(String url, IClientMo req) throws IOException {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(10000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(ClientMoBuilder.requestOf(req).getBytes(StandardCharsets.UTF_8));
				}
				if (conn.getResponseCode() != 200) {
					throw new IOException("SSP " + url + ": HTTP " + conn.getResponseCode());
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
				}
				try {
					return ClientMoBuilder.responseOf(new String(body.toByteArray(), StandardCharsets.UTF_8));
				} catch (RuntimeException e) {
					throw new IOException("SSP " + url + ": not a response", e);
				}
			} finally {
				conn.disconnect();
			}
		}
	}
}
