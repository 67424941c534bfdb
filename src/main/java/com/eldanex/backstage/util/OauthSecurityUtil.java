/*
 * Signs request URLs in the OAuth 1.0 HMAC-SHA1 style with a consumer key and secret.
 * getOauthNewUrl takes a consumer key, a millisecond timestamp and a nonce from getNameValueList,
 * adds the URL's own query pairs, and passes them to getReqUrl. getReqUrl orders the pairs by name
 * into a base string via getSignatureBaseString, signs it with getSignatureValue and appends the
 * oauth values and encoded signature. getReqMap signs the same way but returns those values in a
 * map. The key and secret are mutable public static fields read at each call, so changing them
 * affects later signatures.
 */
package com.eldanex.backstage.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OauthSecurityUtil {

	/** 请求方法-----GET */
	public static String METHOD_GET = "GET";
	
	/** 请求方法-----POST */
	public static String METHOD_POST = "POST";
	
	/** oauth_consumer_key */
	public static String OAUTH_CONSUMER_VALUE = "YOUR_CONSUMER_KEY";
	
	/** oauth_consumer_secret */
	public static String OAUTH_CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
	
	/** 呼叫者身份 */ 
	public static String OAUTH_CONSUMER_KEY = "oauth_consumer_key";
	
	/** 时间戳 */
	public static String OAUTH_TIMESTAMP = "oauth_timestamp";
	
	/** 一个随机串，每个请求(url+参数)都不一样的值 */
	public static String OAUTH_NONCE = "oauth_nonce";
	
	/** 数字签名签名 */
	public static String OAUTH_SIGNATURE = "oauth_signature";
	
	
	/**
	 * 签名算法
	 * 
	 * @param consumerSecret(oauth_consumer_secret)
	 * @param tokenSecret
	 * @param signatureBaseString（请求的url和参数，，按照顺序进行排列）
	 * @return
	 */
	public static String getSignatureValue(String consumerSecret,String tokenSecret,String signatureBaseString)throws NoSuchAlgorithmException,InvalidKeyException{
		// The HMAC key is the consumer secret and token secret joined by "&"; getReqUrl and
		// getReqMap pass an empty token secret, so a consumer secret S gives the key "S&".
		Mac mac = Mac.getInstance("HmacSHA1");
		String mykey  =  consumerSecret + "&" + tokenSecret;
		// getBytes() uses the platform default charset for both key and base string, so non-ASCII
		// input can sign differently on other platforms.
		SecretKeySpec secretKey = new SecretKeySpec(mykey.getBytes(), "HmacSHA1");
		mac.init(secretKey);
		byte[] digest = mac.doFinal(signatureBaseString.getBytes());
		// A SHA-1 HMAC is 20 bytes, which Base64 turns into 28 characters ending in one "=".
		byte[] bs = org.apache.commons.codec.binary.Base64.encodeBase64(digest);
		return new String(bs);
	}
	
	/**
	 * 按照排列方法，定义签名文本
	 * 
	 * @param url
	 * @param method(请求方法GET)
	 * @param currentPairs(参数名称排列)
	 * @return
	 * @throws Exception
	 */
	public static String getSignatureBaseString(String url, String method,List<NameValuePair<String, String>> currentPairs) throws Exception {		
		// Sorts the caller's list in place by name only, using String.compareTo, so uppercase
		// names come before lowercase; the sort is stable, so equal names keep their order.
		Collections.sort(currentPairs,new Comparator<NameValuePair<String, String>>() {
			public int compare(NameValuePair<String, String> o1,NameValuePair<String, String> o2) {
				return o1.name.compareTo(o2.name);
			}	
		});
		
		StringBuilder sb = new StringBuilder(method).append("&").append(URLEncoder.encode(url, "utf-8")).append("&");
		for (NameValuePair<String, String> pair : currentPairs) {
			// "=" and "&" are written as "%3D" and "%26" so the joined pairs read as one encoded
			// value; URLEncoder turns a space into "+", not "%20".
			sb.append(URLEncoder.encode(pair.name, "utf-8")).append("%3D").append(URLEncoder.encode(pair.value, "utf-8"))	.append("%26");
		}
		return sb.substring(0, sb.length() - 3);
	}
	
	/**
	 * 将参数值放到list中
	 * 
	 * @return
	 */
	public static List<NameValuePair<String, String>> getNameValueList() {
		String oauth_consumer_key = OauthSecurityUtil.OAUTH_CONSUMER_VALUE;
		// Milliseconds since the epoch, used both as the timestamp and as the nonce prefix.
		String oauth_timestamp = new Date().getTime()+"";
		int i =(int)Math.random();
		String oauth_nonce = oauth_timestamp+"_"+ i;
		List<NameValuePair<String, String>> list = new ArrayList<NameValuePair<String, String>>();
		list.add(new NameValuePair<String, String>("oauth_consumer_key", oauth_consumer_key));
		list.add(new NameValuePair<String, String>("oauth_timestamp", oauth_timestamp));
		list.add(new NameValuePair<String, String>("oauth_nonce", oauth_nonce));
		return list;
	}
	
	/**
	 * 返回新的请求地址
	 * 
	 * @param url
	 * @param method
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public static String getReqUrl(String url, String method, List<NameValuePair<String, String>> list) throws Exception {
		String baseString = "";
		String authString = "";
		String newUrl = "";
		
		String oauth_consumer_key = "";
		String oauth_timestamp = "";
		String oauth_nonce = "";
		
		// Pulls the three oauth values out by name; a later duplicate overwrites an earlier one,
		// and a missing one stays "".
		for (NameValuePair<String, String> nv : list) {
			if (nv.name.equals("oauth_consumer_key")) {
				oauth_consumer_key = nv.value;
			} else if (nv.name.equals("oauth_timestamp")) {
				oauth_timestamp = nv.value;
			} else if (nv.name.equals("oauth_nonce")) {
				oauth_nonce = nv.value;
			}
		}
		
		// This call reorders the caller's list as a side effect.
		baseString = getSignatureBaseString(url, method, list);	
		authString = getSignatureValue(OAUTH_CONSUMER_SECRET, "",baseString);
		// Only the signature is URL-encoded, since Base64 can contain "+", "/" and "="; the other
		// signed query pairs are not appended here, and getOauthNewUrl adds them.
		newUrl = url + "?oauth_consumer_key="+ oauth_consumer_key
		+ "&oauth_timestamp=" + oauth_timestamp
		+ "&oauth_nonce=" + oauth_nonce
		+ "&oauth_signature="+ URLEncoder.encode(authString,"UTF-8");		
		return newUrl;
	}
	
	/**
	 * Signs the URL with just the three oauth pairs and returns them with the signature; the nonce
	 * here is the timestamp followed by "_0".
	 */
	public static Map<String,Object> getReqMap(String url, String method) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		String baseString = "";
		String authString = "";		
		String oauth_consumer_key = OauthSecurityUtil.OAUTH_CONSUMER_VALUE;
		String oauth_timestamp = new Date().getTime()+"";
		String oauth_nonce = oauth_timestamp+"_0";
		List<NameValuePair<String, String>> list = new ArrayList<NameValuePair<String, String>>();
		list.add(new NameValuePair<String, String>("oauth_consumer_key", oauth_consumer_key));
		list.add(new NameValuePair<String, String>("oauth_timestamp", oauth_timestamp));
		list.add(new NameValuePair<String, String>("oauth_nonce", oauth_nonce));		
		
		baseString = getSignatureBaseString(url, method, list);
		authString = getSignatureValue(OAUTH_CONSUMER_SECRET, "",baseString);
		map.put(OAUTH_CONSUMER_KEY, oauth_consumer_key);
		map.put(OAUTH_TIMESTAMP, oauth_timestamp);
		map.put(OAUTH_NONCE, oauth_nonce);
		// Stored already URL-encoded, so callers must not encode it again.
		map.put(OAUTH_SIGNATURE, URLEncoder.encode(authString,"UTF-8"));
		return map;
	}
	
	/**
	 * 返回签名URL
	 * @param urls
	 * @return
	 */
	public static String getOauthNewUrl(String urls) {
		String url = "";
		List<NameValuePair<String, String>> list = OauthSecurityUtil.getNameValueList();
		// Null or empty input returns "".
		if (urls == null || "".equals(urls)) return url;		
		
		// The query after "?" is optional; each of its pairs needs "=", and its value may be empty.
		String[] urlArr = urls.split("[?]");
		
		try {		
			// Query pairs join the list so they are signed too, with their values decoded, as
			// the server reads them.
			for (String s : urlArr.length > 1 ? urlArr[1].split("&") : new String[0]) {
				// A pair without "=" throws an index exception, which the catch below turns into
				// an empty result.
				list.add(new NameValuePair<String, String>(s.split("=", -1)[0], URLDecoder.decode(s.split("=", -1)[1], "UTF-8")));
			}
			String newUrl  = OauthSecurityUtil.getReqUrl(urlArr[0],OauthSecurityUtil.METHOD_GET,list);
			url = urlArr.length > 1 ? newUrl + "&" + urlArr[1] : newUrl;
			return url;
		} catch (Exception e) {
			// Any failure, including an encoding or signing error, returns "".
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * Signs a sample URL and prints it before and after.
	 */
	public static void main(String[] args) throws Exception {
		String url = "http://http://passport.example/1/user/bind?reqType=5";
		String newurl = getOauthNewUrl(url);
		System.out.println("==========>"+url);
		System.out.println("==========>"+newurl);
	}
}
