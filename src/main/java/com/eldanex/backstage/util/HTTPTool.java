package com.eldanex.backstage.util;

import com.eldanex.base.util.HttpUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * GET that sends the URL as given: the medal calls put raw JSON in the query, which
 * commons-httpclient and httpclient 4 refuse to parse.
 */
public class HTTPTool {
	private static Logger logger = Logger.getLogger(HTTPTool.class);

	/**
	 * 发送get请求，返回响应内容（UTF-8）；非200或IO异常时返回""
	 * @param url
	 * @return
	 */
	public static String sendGet(String url) {
		try {
			return HttpUtil.getUrlContent(url);
		} catch (IOException e) {
			logger.error("sendGet " + url + " 时发生异常", e);
			return "";
		}
	}
}
