/*
 * Sends HTTP GET and form POST requests with Commons HttpClient 3 and returns the response body as
 * a string. Each call builds a new client with a 10 s read timeout and a 20 s wait for a pooled
 * connection, and it releases the connection in finally. Only a 200 status yields a body; other
 * statuses and logged I/O failures give an empty or partial string. Lines are joined without their
 * line breaks, so "a\nb" comes back as "ab". The class holds no state and is reached through
 * getInstance.
 */
package com.eldanex.backstage.util;

import com.eldanex.backstage.common.CInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

public class HTTP {
	
	private static final Logger log = Logger.getLogger(CInterface.class);
	private static HTTP instance = null;

	private HTTP() {

	}

	/**
	 * Creates the single instance lazily. The second null check inside the lock stops two threads
	 * that both passed the first check from each creating one.
	 */
	public static HTTP getInstance() {
		if (null == instance) {
			synchronized ("HTTP") {
				if (instance == null) {
					instance = new HTTP();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Adds a fixed Referer header and decodes the body as UTF-8.
	 */
	public String cgi_get(String url) {
		StringBuffer response = new StringBuffer();
		HttpClient client = new HttpClient();
		HttpMethod method = new GetMethod(url);// 使用get方式
		try {
			Header header = new Header("Referer", "http://tiantian.qq.com"); 
			method.setRequestHeader(header);
			
			client.getParams().setSoTimeout(10000);
			client.getParams().setConnectionManagerTimeout(20000);// 设置连接在指定的ms数内仍未获得连接，则抛出ConnectionPoolTimeoutException

			client.executeMethod(method);
			if (method.getStatusCode() == HttpStatus.SC_OK) {
				// 获取返回的响应，要注意的是服务端的编码和客户端的编码不一定一致，
				// 因此在获取返回的值时，最好是获取得到inputstream，然后按照指定的编码转化为字符串
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								method.getResponseBodyAsStream(), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
			}
		} catch (URIException e) {
			log.error("HTTP cgi Get请求时，编码查询字符串“" + url + "”发生异常！", e);
		} catch (IOException e) {
			log.error("HTTP cgi Get请求" + url + "时，发生异常！", e);
		} finally {
			method.releaseConnection();// 释放
		}
		return response.toString();
	}
	
	/**
	 * Each map entry becomes one form parameter in the request body, in keySet order, so the map
	 * must not be null. Uses the same Referer, timeouts and UTF-8 decoding as cgi_get.
	 */
	public String cgi_post(String url,Map<String, String> map) {
		StringBuffer response = new StringBuffer();
		HttpClient client = new HttpClient();
		PostMethod method = new PostMethod(url);// 使用post方式
		try {
			Header header = new Header("Referer", "http://tiantian.qq.com"); 
			method.setRequestHeader(header);
			
			client.getParams().setSoTimeout(10000);
			client.getParams().setConnectionManagerTimeout(20000);// 设置连接在指定的ms数内仍未获得连接，则抛出ConnectionPoolTimeoutException
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			for(String key:map.keySet()){
				list.add(new NameValuePair(key, map.get(key)));
			}
			method.setRequestBody(list.toArray(new NameValuePair[list.size()]));
			client.executeMethod(method);
			if (method.getStatusCode() == HttpStatus.SC_OK) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(method.getResponseBodyAsStream(), 
								"utf-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
			}
		} catch (URIException e) {
			log.error("HTTP cgi Get请求时，编码查询字符串“" + url + "”发生异常！", e);
		} catch (IOException e) {
			log.error("HTTP cgi Get请求" + url + "时，发生异常！", e);
		} finally {
			method.releaseConnection();// 释放
		}
		return response.toString();
	}

	/**
	 * Sends no extra headers. charset names the body's encoding; an unknown name raises an
	 * IOException, which is logged, and the result is empty.
	 */
	public String doGet(String url, String charset) {
		StringBuffer response = new StringBuffer();
		HttpClient client = new HttpClient();
		HttpMethod method = new GetMethod(url);// 使用get方式

		try {
			client.getParams().setSoTimeout(10000);
			client.getParams().setConnectionManagerTimeout(20000);// 设置连接在指定的ms数内仍未获得连接，则抛出ConnectionPoolTimeoutException

			client.executeMethod(method);
			if (method.getStatusCode() == HttpStatus.SC_OK) {
				// 获取返回的响应，要注意的是服务端的编码和客户端的编码不一定一致，
				// 因此在获取返回的值时，最好是获取得到inputstream，然后按照指定的编码转化为字符串
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								method.getResponseBodyAsStream(), charset));
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				reader.close();
			}
		} catch (URIException e) {
			log.error("执行HTTP Get请求时，编码查询字符串“" + url + "”发生异常！", e);
		} catch (IOException e) {
			log.error("执行HTTP Get请求" + url + "时，发生异常！", e);
		} finally {
			method.releaseConnection();// 释放
		}
		return response.toString();
	}
}
