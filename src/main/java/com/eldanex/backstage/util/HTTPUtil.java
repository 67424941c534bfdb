/*
 * Sends HTTP GET, form-encoded POST and multipart file-upload requests with Apache HttpClient.
 * Each returns the response body as a string with every carriage return, newline and tab removed.
 * get and post build a new client per call and re-send the same request, up to five times, while
 * the body is null or empty. They print protocol and IO errors and return whatever body was last
 * read, or null. postFile hands an empty map to postFileAndParam, which sends once and lets
 * exceptions reach the caller.
 */
package com.eldanex.backstage.util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/** 
 * http相关操作
 */
public class HTTPUtil {
	private static Logger logger = Logger.getLogger(HTTPUtil.class);
	
	/**
	 * 实现get请求
	 * 
	 * @param url
	 * @return
	 */
	public static String get(String url) {
		String rs = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpGet;
		try {
			httpGet = new HttpGet(url);
			// Counts sends left: the check at the top of the loop stops it after five sends, so a
			// server that keeps answering with an empty body yields "" instead of looping forever.
			int maxtry = 5;
			do{
				if(maxtry<=0) break;
				maxtry--;
				HttpResponse response = client.execute(httpGet);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// GBK is only the fallback charset, used when the response does not declare
					// one.
					rs = EntityUtils.toString(entity, "gbk");
					// Consuming the entity frees the connection so the same client can send again
					// on the next try.
					entity.consumeContent();
				}
			}while(rs==null || rs.equals(""));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null means no attempt produced an entity, or the first send threw.
		if(rs==null)return rs;
		// Removes these characters anywhere in the body, so "a\r\nb" becomes "ab".
		return rs.replaceAll("[\r\n\t]", "");
	}
	
	/**
	 * 实现POST请求
	 * @param url
	 * @param map
	 * @return
	 */
	public static String post(String url, Map<String,String> map){
		String rs = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post;
		try {
			post = new HttpPost(url);
			Iterator<Map.Entry<String,String>> it = map.entrySet().iterator();
			StringBuilder body = new StringBuilder();
			while(it.hasNext()){
				Map.Entry<String,String> sEntry = it.next();
				// Values under the keys "mw" and "mh" go into the body verbatim, with no key, "=",
				// "&" or encoding.
				if(sEntry.getKey().equals("mw") || sEntry.getKey().equals("mh")) body.append(sEntry.getValue());
				else body.append("&").append(sEntry.getKey()).append("=").append(sEntry.getValue() == null ? null : URLEncoder.encode(sEntry.getValue(), "UTF-8"));
			}
			
			// substring(1) drops the "&" in front of the first pair, so {a=1,b=2} gives "a=1&b=2".
			// Values are URL-encoded as UTF-8, a null one goes as the text "null", and pair order
			// follows the map's iteration.
			logger.debug("post->"+body.substring(1));
			// With an empty map the body is "", and substring(1) throws an unchecked exception
			// that none of the catch blocks handle.
			StringEntity myEntity = new StringEntity(body.substring(1), "UTF-8");
			myEntity.setContentType("application/x-www-form-urlencoded");
			post.setEntity(myEntity);
			URL reqURL = new URL(url);
			post.setHeader("Referer",reqURL.getProtocol()+"://"+reqURL.getHost());
			
			// Same retry rule as get; the same HttpPost and its entity are sent on each try.
			int maxtry = 5;
			do{
				if(maxtry<=0) break;
				maxtry--;
				HttpResponse response = client.execute(post);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					rs = EntityUtils.toString(entity, "gbk");
					entity.consumeContent();
				}
			}while(rs==null || rs.equals(""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(rs==null)return rs;
		return rs.replaceAll("[\r\n\t]", "");
	}
	
	/**
	 * 上传文件
	 * @param url
	 * @param file
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String postFile(String url, File file) throws ClientProtocolException, IOException{
		// With an empty map only the "file" part is sent.
		Map<String,String> map = new HashMap<String,String>();
		return this.postFileAndParam(url, file, map);
	}
	
	/**
	 * 实现上传文件及其对应的参数
	 * @param url
	 * @param file
	 * @param map
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String postFileAndParam(String url, File file, Map<String,String> map) throws ClientProtocolException, IOException{
		// Starts as "" so a response without an entity returns "" rather than null.
		String rs ="";
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		FileBody fBody = new FileBody(file);  
		MultipartEntity reqEntity = new MultipartEntity();  
		// The file goes under the form field "file"; the parameters below are added to the same
		// entity object after it is attached, so they are still sent.
		reqEntity.addPart("file", fBody);
		httppost.setEntity(reqEntity);
		Iterator<Map.Entry<String,String>> it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String,String> sEntry = it.next();
			StringBody stb = new StringBody(sEntry.getValue(), Charset.forName("UTF-8"));
			reqEntity.addPart(sEntry.getKey(),stb);
		}
		HttpResponse response = client.execute(httppost);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			// Unlike get and post, no GBK fallback is given, so the body is decoded by
			// HttpClient's default when no charset is declared.
			rs = EntityUtils.toString(entity);
			entity.consumeContent();
		}
		if(rs==null)return rs;
		return rs.replaceAll("[\r\n\t]", "");
	}
}
