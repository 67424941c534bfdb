/*
 * Exercises QQInterface against the community service: QiQi id checks; adding, updating,
 * announcing and deleting an anchor profile; creating and then modifying a room's group; and
 * reading a fans group key. register tells the service over HTTP that an id belongs to a QiQi
 * user. Only RUN is registered, so RUN + 1 and RUN + 2 stay unknown for the checks and refusals
 * that need that. Ids are offset from RUN so that no two tests share one.
 */
package com.eldanex.backstage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.AnchorHallPop;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.model.RDCRoomManageDB.Room;
import com.eldanex.backstage.util.HTTPUtil;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class QQInterfaceTest {

	// ids of this run, so a stand-in left running by scripts/services.sh doesn't know them yet
	private static final long RUN = 5000000L + System.nanoTime() % 1000000L;

	@BeforeClass
	public static void startStandIn() throws Exception {
		RemoteServices.ensureStarted("community");
	}

	/** The platform already has this QiQi user (told to the stand-in). */
	private static void register(long qiqiId) {
		HTTPUtil.get("http://127.0.0.1:" + PropertyFactory.getInstance().get("standin.port.community") + "/standin/user?id=" + qiqiId);
	}

	/**
	 * Builds a profile whose QQ number is the QiQi id plus 1000000000; for example, 5123456 gives
	 * 1005123456. The other fields are fixed sample values.
	 */
	private static AnchorHallPop anchor(long qiqiId) {
		AnchorHallPop a = new AnchorHallPop();
		a.setAnchorQiId(qiqiId);
		a.setQq(qiqiId + 1000000000L);
		a.setNickname("小美");
		a.setSex(10120L);
		a.setTags("唱歌，跳舞");
		a.setPicUrlL("http://127.0.0.1/l.jpg?v=2&size=l");
		a.setPicUrlM("http://127.0.0.1/m.jpg");
		a.setPicUrlTip("http://127.0.0.1/t.jpg");
		a.setWeigth(10);
		return a;
	}

	@Test
	public void qiqiIdsAnchorProfileAndOnlineNotice() {
		QQInterface qq = QQInterface.getInstance();
		register(RUN);
		// True for the id just registered and false for RUN + 1, which never is.
		assertTrue(qq.checkUserId(RUN));
		assertFalse(qq.checkUserId(RUN + 1));

		AnchorHallPop a = anchor(RUN);
		assertTrue(qq.addAnchor(a));
		a.setNickname("小美美");
		a.setLabel("新人");
		assertTrue(qq.updateAnchor(a));
		// Succeeds because RUN was registered; the same call with the unregistered RUN + 2 throws
		// in refusedAndMissingInput.
		assertTrue(qq.anchorOnline(a, RUN, 1));
		assertTrue(qq.deleteAnchor(a));
	}

	@Test
	public void roomGroupCreatedThenModifiedAndFansGroupKey() {
		QQInterface qq = QQInterface.getInstance();
		Room room = new Room();
		room.setRoom_id(RUN);
		room.setName("欢乐(8)号房间");
		room.setGroup_category("娱乐");
		room.setGroup_memo("每晚8点 & 周末");
		room.setTag("唱歌");
		// No group exists before the first save, so the lookup returns null; the save then creates
		// the group.
		assertNull(qq.get_tiantian_group_info(RUN));
		qq.save_tiantian_group(room, null);
		Map<String, String> info = qq.get_tiantian_group_info(RUN);
		// The parentheses and & in the name and memo come back unchanged, and a null sign list is
		// stored as an empty Anchors array.
		assertEquals("欢乐(8)号房间", info.get("GroupName"));
		assertEquals("每晚8点 & 周末", info.get("GroupMemo"));
		assertEquals("[]", info.get("Anchors"));

		room.setName("欢乐时光");
		SignInfo sign = new SignInfo();
		sign.setAnchor_qiqiId(RUN + 7);
		// Saving again with the group already present modifies it: the new name is read back, and
		// the one signed anchor appears in Anchors with its QiQi id as uin.
		qq.save_tiantian_group(room, Arrays.asList(sign));
		info = qq.get_tiantian_group_info(RUN);
		assertEquals("欢乐时光", info.get("GroupName"));
		assertEquals(RUN + 7, JSON.parseArray(info.get("Anchors")).getJSONObject(0).getLongValue("uin"));

		String key = qq.getFansGroupNoCode(Long.toString(RUN));
		// Only the length of the key is checked, 32 characters.
		assertEquals(32, key.length());
	}

	@Test
	public void refusedAndMissingInput() {
		QQInterface qq = QQInterface.getInstance();
		AnchorHallPop stranger = anchor(RUN + 2); // not a QiQi user: no openid
		try {
			qq.anchorOnline(stranger, RUN, 1);
			fail("notice sent without an openid");
		} catch (ManagerException e) {
			assertEquals("openid或状态无效", e.getMessage());
		}
		try {
			qq.updateAnchor(stranger);
			fail("unknown anchor updated");
		} catch (ManagerException e) {
			assertEquals("主播不存在", e.getMessage());
		}
		Room noCategory = new Room();
		noCategory.setRoom_id(RUN + 2);
		noCategory.setName("无类别");
		// Without a category the group cannot be created, so save_tiantian_group throws.
		noCategory.setGroup_memo("");
		try {
			qq.save_tiantian_group(noCategory, null);
			fail("group created without a category");
		} catch (ManagerException e) {
			assertEquals("创建天天群异常", e.getMessage());
		}
		try {
			// An empty group number is refused, with code 1 in the message.
			qq.getFansGroupNoCode("");
			fail("key of no group");
		} catch (ManagerException e) {
			assertEquals("获取粉丝群号code错误：1", e.getMessage());
		}
	}
}
