package com.eldanex.backstage.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * GET through java.net.HttpURLConnection, which sends the URL as given: the medal calls put raw
 * JSON in the query, which commons-httpclient and httpclient 4 refuse to parse.
 */
public class HTTPTool {
	private static Logger logger = Logger.getLogger(HTTPTool.class);

	/**
	 * 发送get请求，返回响应内容（UTF-8）；非200或IO异常时返回""
	 * @param url
	 * @return
	 */
	public static String sendGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				logger.error("sendGet " + url + " status " + conn.getResponseCode());
				return "";
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			logger.error("sendGet " + url + " 时发生异常", e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
