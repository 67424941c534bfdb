/*
 * Checks OauthSecurityUtil's OAuth 1.0 signing against an independent HMAC-SHA1 computed in the
 * test. The base string is the method, the encoded URL and the sorted, encoded parameters, joined
 * by '&'. getOauthNewUrl and getReqMap add consumer key, nonce and timestamp, sign them with the
 * consumer secret, and add the signature URL-encoded. Nonce and timestamp change per call, so the
 * tests read them back from the result before rebuilding the expected base string.
 */
package com.eldanex.backstage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class OauthSecurityUtilTest {

	/** HMAC-SHA1 of text under "secret&", Base64, computed here without the class under test. */
	private static String hmac(String secret, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec((secret + "&").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void baseStringAndSignature() throws Exception {
		List<NameValuePair<String, String>> pairs = new ArrayList<NameValuePair<String, String>>();
		// The pairs are added out of order; the base string sorts them by name, a before b.
		pairs.add(new NameValuePair<String, String>("b", "x y"));
		pairs.add(new NameValuePair<String, String>("a", "1"));
		String base = OauthSecurityUtil.getSignatureBaseString("http://127.0.0.1/api", OauthSecurityUtil.METHOD_GET, pairs);
		// In the parameter part, '=' and '&' become %3D and %26, while the space in x y shows as
		// '+'.
		assertEquals("GET&http%3A%2F%2F127.0.0.1%2Fapi&a%3D1%26b%3Dx+y", base);
		// The empty third argument gives the key s3cret&, the same key the helper builds.
		assertEquals(hmac("s3cret", base), OauthSecurityUtil.getSignatureValue("s3cret", "", base));
	}

	@Test
	public void urlWithItsOwnQuerySigned() throws Exception {
		String signed = OauthSecurityUtil.getOauthNewUrl("http://127.0.0.1:18080/user/bind?reqType=5&name=%E7%94%B2&memo=");
		// The added OAuth parameters come first after '?', and the URL's own query is kept at the
		// end in its original order.
		assertTrue(signed, signed.startsWith("http://127.0.0.1:18080/user/bind?oauth_consumer_key=YOUR_CONSUMER_KEY&"));
		assertTrue(signed, signed.endsWith("&reqType=5&name=%E7%94%B2&memo="));
		Map<String, String> q = new HashMap<String, String>();
		for (String kv : signed.substring(signed.indexOf('?') + 1).split("&")) {
			// The -1 limit keeps memo's empty value instead of dropping it.
			q.put(kv.split("=", -1)[0], kv.split("=", -1)[1]);
		}
		// the name is signed as the server decodes it, encoded once
		String base = "GET&http%3A%2F%2F127.0.0.1%3A18080%2Fuser%2Fbind&memo%3D%26name%3D%E7%94%B2%26oauth_consumer_key%3DYOUR_CONSUMER_KEY"
				+ "%26oauth_nonce%3D" + q.get("oauth_nonce") + "%26oauth_timestamp%3D" + q.get("oauth_timestamp")
				+ "%26reqType%3D5";
		// Every parameter, including the empty memo, is in the base string sorted by name, so
		// reqType comes after the oauth ones. The URL carries the Base64 HMAC URL-encoded once.
		assertEquals(URLEncoder.encode(hmac("YOUR_CONSUMER_SECRET", base), "UTF-8"), q.get("oauth_signature"));
		// a URL with no query is signed too
		assertTrue(OauthSecurityUtil.getOauthNewUrl("http://127.0.0.1:18080/user/info").contains("&oauth_signature="));
	}

	@Test
	public void parameterMapSigned() throws Exception {
		Map<String, Object> map = OauthSecurityUtil.getReqMap("http://127.0.0.1/a", OauthSecurityUtil.METHOD_POST);
		String ts = (String) map.get(OauthSecurityUtil.OAUTH_TIMESTAMP);
		// The nonce is the timestamp followed by _0.
		assertEquals(ts + "_0", map.get(OauthSecurityUtil.OAUTH_NONCE));
		String base = "POST&http%3A%2F%2F127.0.0.1%2Fa&oauth_consumer_key%3DYOUR_CONSUMER_KEY%26oauth_nonce%3D" + ts
				+ "_0%26oauth_timestamp%3D" + ts;
		// The base string holds only the three OAuth parameters, sorted, and its method comes from
		// the argument, here POST.
		assertEquals(URLEncoder.encode(hmac("YOUR_CONSUMER_SECRET", base), "UTF-8"), map.get(OauthSecurityUtil.OAUTH_SIGNATURE));
	}
}
