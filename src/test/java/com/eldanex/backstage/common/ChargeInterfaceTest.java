/*
 * Checks ChargeInterface against the billing service started before the class: salary queries over
 * a date range, deductions from an anchor's balance, goods and VIP grants, compensation bills, and
 * the error each call gives when a service id or URL is wrong. Salaries and balances are seeded on
 * the service first. Every order number is derived from RUN, so a repeated run uses fresh ones.
 * withSetting swaps one PropertyFactory setting for the length of a call, and refused asserts the
 * message of a refused deduction.
 */
package com.eldanex.backstage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bln.framework.persist.row.IRow;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.CompensationBill;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.BillingServer;
import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ChargeInterfaceTest {

	/** Order numbers of this run, so a stand-in that outlives the run never sees one twice. */
	private static final long RUN = System.currentTimeMillis() * 1000;

	/**
	 * Seeds daily salaries for anchor 6001: three March days and one April day under owner 6101,
	 * plus one March day under owner 6102, so the date filter and the owner filter each have a row
	 * to exclude.
	 */
	@BeforeClass
	public static void billing() throws Exception {
		RemoteServices.ensureStarted("billing");
		BillingServer.setSalary(6001, 6101, "2024-03-01", 100);
		BillingServer.setSalary(6001, 6101, "2024-03-02", 250);
		BillingServer.setSalary(6001, 6101, "2024-03-05", 41);
		BillingServer.setSalary(6001, 6101, "2024-04-01", 999);
		BillingServer.setSalary(6001, 6102, "2024-03-03", 500);
	}

	@Test
	public void salaryOfAPeriod() {
		// Only 100, 250 and 41 fall in March under owner 6101, so the maximum is 250 and the sum
		// is 100 + 250 + 41 = 391. The April 999 or the 6102 row would raise either figure if a
		// filter failed.
		assertEquals(250, ChargeInterface.getAnchorMaxSalary(6001, "2024-03-01", "2024-03-31", 6101), 0);
		assertEquals(391, ChargeInterface.getAnchorSumSalary(6001, "2024-03-01", "2024-03-31", 6101), 0);
		// Starting on the 2nd drops the 100 of March 1 and leaves two days. Each day's bean_va and
		// bean_ow add up to its bean: 160 + 90 = 250 and 26 + 15 = 41.
		List<Map<String, Object>> days = ChargeInterface.getAnchorSumSalaryDetail(6001, "2024-03-02", "2024-03-31", 6101);
		assertEquals(2, days.size());
		assertEquals("2024-03-02", days.get(0).get("date"));
		assertEquals(Arrays.asList(250, 160, 90), Arrays.asList(days.get(0).get("bean"), days.get(0).get("bean_va"), days.get(0).get("bean_ow")));
		assertEquals(Arrays.asList(41, 26, 15), Arrays.asList(days.get(1).get("bean"), days.get(1).get("bean_va"), days.get(1).get("bean_ow")));
	}

	@Test
	public void deductWithinTheBalance() throws Exception {
		BillingServer.setBalance(6001, 1000);
		// With 1000 on the balance, taking 300 leaves 700, which the balance query then shows.
		IRow row = ChargeInterface.deductAnchorSalary(6001, "" + RUN, 300);
		assertEquals("0", row.getValue("result"));
		assertFalse(row.getValue("trans_id").isEmpty());
		assertEquals(700, ChargeInterface.getAnchorQiQiBean(6001), 0);
		// Reusing the same order number is refused, and the message carries the trans_id of the
		// first deduction.
		refused("扣费失败, 错误编码[1]. 请联系管理员. 流水:" + row.getValue("trans_id"), 6001, "" + RUN, 300);
	}

	@Test
	public void deductRefusedBeyondTheBalanceOrFrozen() throws Exception {
		BillingServer.setBalance(6002, 50);
		// Asking for 51 against a balance of 50 is one over; further down, the frozen account is
		// refused even for 1.
		refused("余额不足", 6002, "" + (RUN + 1), 51);
		BillingServer.setBalance(6003, 50);
		BillingServer.freeze(6003);
		refused("账户已冻结", 6003, "" + (RUN + 2), 1);
	}

	@Test
	public void goodsGivenOnceAndHighestVip() {
		assertTrue(ChargeInterface.addUserGoods("" + (RUN + 4), "6011", "1001", "6203"));
		assertTrue(ChargeInterface.addUserGoods("" + (RUN + 5), "6012", "1001", "6202"));
		// A second grant with an order number already used returns false, so 6013 gets nothing and
		// its VIP level reads 0.
		assertFalse(ChargeInterface.addUserGoods("" + (RUN + 5), "6013", "1001", "6202"));
		Map<Long, Integer> vip = ChargeInterface.queryUserVip(Arrays.asList(6011L, 6012L, 6013L));
		assertEquals(Integer.valueOf(6203), vip.get(6011L));
		assertEquals(Integer.valueOf(6202), vip.get(6012L));
		assertEquals(Integer.valueOf(0), vip.get(6013L));
	}

	@Test
	public void compensationBillSubmittedOnce() {
		CompensationBill bill = new CompensationBill();
		bill.setOrderId(RUN + 6);
		bill.setAnchorId(6001L);
		bill.setOwnerId(6101L);
		bill.setCompentionFee(100.0);
		assertEquals(11610, ChargeInterface.compensationBillInterface(bill));
		// the platform answers 30/AC00006 for a bill it already has: still taken as submitted
		assertEquals(11610, ChargeInterface.compensationBillInterface(bill));
	}

	@Test
	public void unknownServiceAndTransportFailure() throws Exception {
		withSetting("service.vas.deductBill", "account.money.noSuchService", () -> refused("调用扣费接口失败", 6004, "" + (RUN + 7), 1));
		CompensationBill bill = new CompensationBill();
		bill.setOrderId(RUN + 8);
		bill.setAnchorId(6001L);
		bill.setOwnerId(6101L);
		bill.setCompentionFee(100.0);
		// The cast unboxes the Integer the Callable returns through withSetting. Each wrong
		// setting gives its own code: 11620 for an unknown bill service id and 11630 when the bill
		// URL cannot be reached.
		assertEquals(11620, (int) withSetting("bill.service.id", "account.bill.noSuchService", () -> ChargeInterface.compensationBillInterface(bill)));
		// nothing listens on port 1
		assertEquals(11630, (int) withSetting("bill.url", "http://127.0.0.1:1/ssp/bill", () -> ChargeInterface.compensationBillInterface(bill)));
		// The lambda returns null only because a Callable must return a value.
		withSetting("intf.url.vas", "http://127.0.0.1:1/ssp/vas", () -> {
			try {
				ChargeInterface.getAnchorMaxSalary(6001, "2024-03-01", "2024-03-31", 6101);
				fail();
			} catch (ManagerException e) {
				assertEquals("查询单月工资异常", e.getMessage());
			}
			return null;
		});
	}

	/**
	 * Returns null so it can serve as the body of a Callable passed to withSetting.
	 */
	private static Object refused(String message, long anchorId, String orderId, long money) {
		try {
			ChargeInterface.deductAnchorSalary(anchorId, orderId, money);
			fail();
		} catch (ManagerException e) {
			assertEquals(message, e.getMessage());
		}
		return null;
	}

	/**
	 * Reaches PropertyFactory's private cache by reflection and puts value under key, so any
	 * lookup of that key in the cache during call gets value. The finally block puts the previous
	 * value back even when call throws; without it, a failing test would leave the wrong URL or
	 * service id for the tests after it.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T withSetting(String key, String value, Callable<T> call) throws Exception {
		Field field = PropertyFactory.class.getDeclaredField("cache");
		field.setAccessible(true);
		Map<String, String> cache = (Map<String, String>) field.get(PropertyFactory.getInstance());
		String old = cache.put(key, value);
		try {
			return call.call();
		} finally {
			cache.put(key, old);
		}
	}
}
