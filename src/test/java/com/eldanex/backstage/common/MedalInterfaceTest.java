/*
 * Drives MedalInterface against the community service through a full life cycle. Categories are
 * made and renamed, and medals are created, edited, awarded singly and in bulk, read back and
 * removed; the operation log is counted at the end. A nanoTime suffix keeps category and medal
 * names apart from those of earlier runs. refusedAndMissingInput checks which bad inputs throw
 * ManagerException and which return a message or null.
 */
package com.eldanex.backstage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.TMedal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MedalInterfaceTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		RemoteServices.ensureStarted("community");
	}

	/**
	 * The description has parentheses and a space, and the big picture URL has a query with &, so
	 * the read-back asserts show that these characters survive the round trip.
	 */
	private static TMedal medal(int cat, String name) {
		TMedal m = new TMedal();
		m.setMedalCat(cat);
		m.setMedalName(name);
		m.setDescs("连续直播 (30天)");
		m.setPicBig("http://127.0.0.1/b.png?v=2&size=big");
		m.setPicSmall("http://127.0.0.1/s.png");
		m.setInvalidTime(7);
		m.setOpId(5001);
		return m;
	}

	@Test
	public void categoriesMedalsAwardsAndLog() {
		MedalInterface mi = MedalInterface.getInstance();
		String run = Long.toString(System.nanoTime());
		int cat1 = mi.addCat("人气" + run);
		int cat2 = mi.addCat("活动" + run);
		// An empty string means the rename went through; delCat and delMadel report success the
		// same way.
		assertEquals("", mi.editCat(cat2, "节日" + run));
		assertEquals("节日" + run, mi.queryCatById(cat2));
		assertEquals("人气" + run, mi.queryCatList().get(cat1));

		int star = (int) mi.newMadel(medal(cat1, "主播之星 " + run));
		TMedal other = medal(cat2, "新春" + run);
		int spring = (int) mi.newMadel(other);
		other.setMedalId(spring);
		other.setMedalName("元宵" + run);
		assertTrue(mi.editMadel(other));
		TMedal read = mi.queryMedalById(spring, 5001);
		assertEquals("元宵" + run, read.getMedalName());
		assertEquals(Integer.valueOf(cat2), read.getMedalCat());
		assertEquals("连续直播 (30天)", read.getDescs());
		assertEquals("http://127.0.0.1/b.png?v=2&size=big", read.getPicBig());

		// three users get the star, the first also the spring medal; 150 more go in batches of 100
		int u = 5000000 + star * 1000;
		assertTrue(mi.sendMedal(Arrays.asList(u + 1, u + 2, u + 3), star, 5001));
		assertTrue(mi.sendMedal(u + 1, spring, 5001));
		List<Integer> many = new ArrayList<Integer>();
		for (int i = 100; i < 250; i++) {
			many.add(u + i);
		}
		assertTrue(mi.sendMedal(many, star, 5001));

		// u + 1 holds both medals, so the total is 2, and the star medal is listed first.
		JSONObject mine = mi.getUserMedals(u + 1, 0);
		assertEquals(2, mine.getIntValue("total"));
		JSONArray list = mine.getJSONArray("medallist");
		assertEquals("主播之星 " + run, list.getJSONObject(0).getString("name"));

		assertTrue(mi.delUserMedal(u + 2, star));
		assertEquals("", mi.delMadel(spring, 5001));
		// Deleting the spring medal takes it off the user too, which drops the total to 1.
		assertEquals(1, mi.getUserMedals(u + 1, 0).getIntValue("total"));
		assertEquals("", mi.delCat(cat2));
		assertEquals("", mi.queryCatById(cat2));

		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Today serves as both ends of the date range. The expected 154 counts the 3 and then 150
		// awards of the star medal, plus the one removal from u + 2.
		JSONObject log = mi.queryOpLog(1, star, "主播之星", 0, today, today);
		assertEquals(3 + 150 + 1, log.getJSONObject("data").getIntValue("total"));
	}

	@Test
	public void refusedAndMissingInput() {
		MedalInterface mi = MedalInterface.getInstance();
		try {
			mi.sendMedal(5001, 999999999, 5001);
			fail("unknown medal awarded");
		} catch (ManagerException e) {
			assertEquals("error", e.getMessage());
		}
		TMedal noOperator = medal(mi.addCat("无人" + System.nanoTime()), "无人");
		// Clearing the operator makes creation throw, while deleting or reading an unknown medal
		// further down returns a message or null instead.
		noOperator.setOpId(null);
		try {
			mi.newMadel(noOperator);
			fail("medal created without an operator");
		} catch (ManagerException e) {
			assertEquals("调用新增接口失败", e.getMessage());
		}
		assertEquals("勋章不存在", mi.delMadel(999999999, 5001));
		assertEquals(null, mi.queryMedalById(999999999, 5001));
	}
}
