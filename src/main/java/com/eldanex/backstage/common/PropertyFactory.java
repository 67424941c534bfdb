/*
 * Loads key/value settings from a properties file into a map and answers lookups by key. Two
 * lazily created singletons, one for the application file and one for the jedis file, are each
 * filled by init before they are published.
 */
package com.eldanex.backstage.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置文件属性类
 * 
 * 
 */
public class PropertyFactory {

	private static volatile PropertyFactory instance = null;

	private static volatile PropertyFactory instanceJedis = null;

	private Map<String, String> cache = new HashMap<String, String>();

	private PropertyFactory() {
	}
	
	public static PropertyFactory getInstance() {

		if (PropertyFactory.instance == null) {
			String conf_file = "/conf/application.properties";
			synchronized (conf_file) {
				if (PropertyFactory.instance == null) {
					// Published only once its map is filled, so no other thread sees it empty.
					PropertyFactory factory = new PropertyFactory();
					factory.init(conf_file);
					PropertyFactory.instance = factory;
				}
			}
		}
		return PropertyFactory.instance;
	}

	public static PropertyFactory getInstanceJedis() {

		if (PropertyFactory.instanceJedis == null) {
			String conf_file = "/conf/jedis.properties";
			synchronized (conf_file) {
				if (PropertyFactory.instanceJedis == null) {
					PropertyFactory factory = new PropertyFactory();
					factory.init(conf_file);
					PropertyFactory.instanceJedis = factory;
				}
			}
		}
		return PropertyFactory.instanceJedis;
	}

	/**
	 * 读取properties文件内容，读取失败时按类资源路径以文件方式再读一次
	 * 
	 * @param conf_file
	 */
	private void init(String conf_file) {
		Properties properties = new Properties();
		// A missing classpath resource yields a null stream, and load then throws into the catch.
		// The catch retries through the resource's file path.
		try (InputStream in = System.class.getResourceAsStream(conf_file)) {
			properties.load(in);
		} catch (Throwable e) {
			String path = PropertyFactory.class.getResource(conf_file).getPath();
			try (InputStream in = new FileInputStream(path)) {
				properties.load(in);
			} catch (IOException e1) {
				e1.printStackTrace();
				throw new RuntimeException(conf_file + " not find");
			}
		}
		// Copies every entry into the plain map that get reads.
		for (Object key : properties.keySet()) {
			cache.put(key.toString(), properties.getProperty(key.toString()));
		}
	}

	public String get(String param) {
		// An unknown key returns null.
		return cache.get(param);
	}
	
	public static void main(String[] args) throws IOException {
		System.out.println(PropertyFactory.getInstance().get("a"));
	}
}
