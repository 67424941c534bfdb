package com.eldanex.backstage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldanex.backstage.exception.ManagerException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class IdInterfaceTest {

	private static final long QIQI = 5000000L + System.nanoTime() % 1000000L;

	@BeforeClass
	public static void startStandIn() throws Exception {
		RemoteServices.ensureStarted("community");
	}

	@Test
	public void noticeAcceptedThenRefusedForAnotherId() {
		QQInterfaceTest.register(QIQI);
		assertEquals(1, IdInterface.getInstance().replaceId(QIQI, 5001L));
		try {
			IdInterface.getInstance().replaceId(QIQI, 5002L);
			fail("one QiQi id replaced by two ids");
		} catch (ManagerException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("发升级通知"));
		}
	}

	@Test(expected = ManagerException.class)
	public void noticeWithoutNewIdRefused() {
		QQInterfaceTest.register(QIQI + 1);
		IdInterface.getInstance().replaceId(QIQI + 1, null);
	}
}
