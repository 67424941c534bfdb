/*
 * Exercises the message DAOs end to end. A Message is built from a MessageVO and a sender, stored,
 * then copied into a ReceiverMessage. The tests check unread counts, paging, deletion and the
 * input checks made by the Message constructor. createMessage must run before new
 * ReceiverMessage(msg), because the copy carries the stored message's id.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.*;

import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.AdminUser;
import com.eldanex.backstage.model.Message;
import com.eldanex.backstage.model.MessageVO;
import com.eldanex.backstage.model.ReceiverMessage;
import com.eldanex.backstage.paging.Paging;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MessageDaoTest {

	@Resource
	private MessageDao messageDao;
	@Resource
	private ReceiverMessageDao receiverMessageDao;

	/**
	 * Builds the form object; the content is derived from the title, so each message differs.
	 */
	private static MessageVO vo(String title, Integer group, String receiver) {
		MessageVO vo = new MessageVO();
		vo.setTitle(title);
		vo.setContent("内容 " + title);
		vo.setMsgGroup(group);
		vo.setReceiverUserQiQiId(receiver);
		return vo;
	}

	/** Three messages to two receivers: sent, copied to the receivers, counted, read, paged, deleted. */
	@Test
	public void sendReadPageAndDelete() {
		AdminUser admin = new AdminUser();
		admin.setId(1L); // seeded sender
		// The third receiver is padded with spaces, yet its copy is later found under 10002, so
		// the id is trimmed when parsed.
		String[] receivers = { "10001", "10001", " 10002 " };
		Long[] copies = new Long[3];
		long firstMsg = 0;
		for (int i = 0; i < 3; i++) {
			Message msg = new Message(vo("标题" + i, 11310, receivers[i]), admin);
			messageDao.createMessage(msg);
			// Only the first message id is kept; it is the one read, checked and deleted below.
			if (i == 0) {
				firstMsg = msg.getMsgId();
			}
			ReceiverMessage copy = new ReceiverMessage(msg);
			receiverMessageDao.createReceiverMessage(copy);
			copies[i] = copy.getMsgReId();
		}

		Message stored = messageDao.get(firstMsg);
		assertEquals("标题0", stored.getMsgTitle());
		assertEquals(10001L, stored.getMsgReceiverUser());
		assertEquals("admin", stored.getMsgSendUser().getName());
		assertFalse(stored.getMsgStatus());

		// Two of the three copies go to 10001, so two are unread. Marking the first one read and
		// updating it drops the count to 1.
		assertEquals(Long.valueOf(2), receiverMessageDao.unReadCount(10001L));
		ReceiverMessage read = receiverMessageDao.get(copies[0]);
		assertEquals(Long.valueOf(firstMsg), read.getMsgId());
		read.setMsgStatus(true);
		receiverMessageDao.update(read);
		assertEquals(Long.valueOf(1), receiverMessageDao.unReadCount(10001L));

		// Page size 1, page 2: 10001 has two copies, so the total is 2 and this page holds a
		// single row.
		Paging paging = new Paging(1, 2);
		List<ReceiverMessage> page = receiverMessageDao.query(paging, 10001L);
		assertEquals(2, paging.getTotal());
		assertEquals(1, page.size());
		paging = new Paging(50, 1);
		List<Message> all = messageDao.query(paging);
		// Page size 50 covers every message here, including any seeded ones, so the rows returned
		// equal the total.
		assertTrue(paging.getTotal() >= 3 && all.size() == paging.getTotal());

		messageDao.del(firstMsg);
		receiverMessageDao.del(copies[0]);
		// After the first message and its copy are deleted, one copy is left for each receiver, so
		// the two counts sum to 2.
		assertEquals(2, receiverMessageDao.query(new Paging(20, 1), 10001L).size() + receiverMessageDao.query(new Paging(20, 1), 10002L).size());
		try {
			messageDao.get(firstMsg);
			fail("a deleted message is still found");
		} catch (ManagerException e) {
			// For an unknown id, get throws ManagerException with this message instead of
			// returning null.
			assertEquals("未找到当前对象", e.getMessage());
		}
		try {
			// Deleting the same copy a second time must throw, so del checks that the row exists.
			receiverMessageDao.del(copies[0]);
			fail("an unknown receiver message was deleted");
		} catch (ManagerException expected) {
		}
	}

	/** A message with no title, a title over 255 chars or the "please choose" group is refused. */
	@Test
	public void badInputRefused() {
		// Builds a 256-character title, one past the limit; the last assertion drops one character
		// to show that exactly 255 is accepted.
		StringBuilder longTitle = new StringBuilder();
		for (int i = 0; i < 256; i++) {
			longTitle.append('x');
		}
		// Each row holds a title, a group and the expected message. Group 11300 is the value
		// refused with the choose-group message. The final check shows a null sender is accepted,
		// so only these fields decide.
		String[][] cases = { { "", "11310", "请添加标题！" }, { longTitle.toString(), "11310", "标题过长！" },
				{ "标题", "11300", "请选择群组！" } };
		for (String[] c : cases) {
			try {
				new Message(vo(c[0], Integer.valueOf(c[1]), "10003"), null);
				fail(c[2]);
			} catch (ManagerException e) {
				assertEquals(c[2], e.getMessage());
			}
		}
		assertEquals(255, new Message(vo(longTitle.substring(1), 11310, "10003"), null).getMsgTitle().length());
	}
}
