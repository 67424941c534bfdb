/*
 * Builds a single Redis connection pool on first use from the jedis properties, then lends
 * connections from it for get and set calls.
 */
package com.eldanex.backstage.redis;

import com.eldanex.backstage.common.PropertyFactory;

import org.apache.log4j.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis 连接池，配置读取 conf/jedis.properties
 */
public class JedisUtil {

	private static final Logger logger = Logger.getLogger(JedisUtil.class);

	private static JedisPool pool;

	/**
	 * Synchronized, so concurrent first calls build only one pool. A missing or non-numeric
	 * maxTotal, port or timeout throws NumberFormatException here.
	 */
	private static synchronized JedisPool getPool() {
		if (pool == null) {
			PropertyFactory conf = PropertyFactory.getInstanceJedis();
			JedisPoolConfig config = new JedisPoolConfig();
			config.setMaxTotal(Integer.parseInt(conf.get("redis.maxTotal")));
			pool = new JedisPool(config, conf.get("redis.host"), Integer.parseInt(conf.get("redis.port")),
					Integer.parseInt(conf.get("redis.timeout")));
		}
		return pool;
	}

	/**
	 * 每次调用从连接池借出连接，用完归还；Redis 不可用时读取返回 null
	 */
	public static class RedisClient {

		public String get(String key) {
			// try-with-resources closes the Jedis, which returns it to the pool. Any runtime
			// failure is logged and turned into null, the same value as a missing key.
			try (Jedis jedis = getPool().getResource()) {
				return jedis.get(key);
			} catch (RuntimeException e) {
				logger.error("redis get " + key, e);
				return null;
			}
		}

		public void set(String key, int seconds, String value) {
			// Unlike get, failures are not caught and propagate to the caller.
			try (Jedis jedis = getPool().getResource()) {
				jedis.setex(key, seconds, value);
			}
		}
	}
}
