/*
 * Checks SignConfigDao against the database of the Spring test context. A helper stores one key
 * with two values through saveOrUpdate. One test reads that key back through each lookup. The
 * other checks the stored weigth limits and how getWeigthReplaceFlag answers for each mode and
 * user list.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldanex.backstage.model.SignConfig;
import com.eldanex.user.SimpleUser;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SignConfigDaoTest {

	@Resource
	private SignConfigDao signConfigDao;

	/**
	 * Stores one configuration row: s_key is the lookup key, and s_value and s_value2 are the two
	 * values the finders compare against; value2 may be null.
	 */
	private void put(String key, String value, String value2) {
		SignConfig c = new SignConfig();
		c.setS_key(key);
		c.setS_value(value);
		c.setS_value2(value2);
		signConfigDao.saveOrUpdate(c);
	}

	@Test
	public void valuesByKeyAndValues() {
		put("key_9_anchor_update", "nickname", "qq");
		assertEquals("nickname", signConfigDao.getByKey("key_9_anchor_update").getS_value());
		assertEquals("nickname", signConfigDao.getAnchorUpdateType("key_9_anchor_update"));
		assertEquals(1, signConfigDao.findByKeyValue("key_9_anchor_update", "nickname").size());
		// A value holding a single quote must simply match nothing; the test expects an empty
		// list, not a failing query.
		assertEquals(0, signConfigDao.findByKeyValue("key_9_anchor_update", "it's").size());
		// findByKeyValue2 also matches on the second value, so key, value and value2 must all
		// agree.
		assertEquals(1, signConfigDao.findByKeyValue2("key_9_anchor_update", "nickname", "qq").size());
		assertNull(signConfigDao.getByKey("key_9_missing"));
		// For a key with no row, getByKey gives null while getAnchorUpdateType gives an empty
		// string, so callers of the latter need no null check.
		assertEquals("", signConfigDao.getAnchorUpdateType("key_9_missing"));
	}

	@Test
	public void weigthReplaceSettingsPerMode() {
		// The test expects these limits before anything is written here: config 0, max 10, min 1.
		assertEquals(0, signConfigDao.getWeigthConfig());
		assertEquals(10, signConfigDao.getWeigthMax());
		assertEquals(1, signConfigDao.getWeigthMin());
		// The white and black lists hold the user id as the value text, one id each here.
		put("key_weigth_replace_white", "9001", null);
		put("key_weigth_replace_black", "9002", null);
		SimpleUser white = new SimpleUser(9001), black = new SimpleUser(9002), other = new SimpleUser(9003);

		// Expected rule by mode: 0 allows every user, 1 only users on the white list, 2 every user
		// except those on the black list, and any other mode, such as -1, nobody, not even a
		// white-listed user.
		assertTrue(signConfigDao.getWeigthReplaceFlag(other, 0));
		assertTrue(signConfigDao.getWeigthReplaceFlag(white, 1));
		assertFalse(signConfigDao.getWeigthReplaceFlag(other, 1));
		assertTrue(signConfigDao.getWeigthReplaceFlag(other, 2));
		assertFalse(signConfigDao.getWeigthReplaceFlag(black, 2));
		assertFalse(signConfigDao.getWeigthReplaceFlag(white, -1));
	}
}
