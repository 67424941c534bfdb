/*
 * Integration tests for charging a compensation bill against an anchor's remote balance. Each test
 * sets a balance on the billing server and inserts a pending bill through the DAO. It then calls
 * payAndupdate and reads the stored deduct status back by id. The billing service is started once
 * per class, before any test runs.
 */
package com.eldanex.backstage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldanex.backstage.common.ChargeInterface;
import com.eldanex.backstage.model.CompensationBill;

import javax.annotation.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import standin.remote.BillingServer;
import standin.remote.RemoteServices;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CompensationBillDaoTest {

	@Resource
	private CompensationBillDao compensationBillDao;

	@BeforeClass
	public static void billing() throws Exception {
		RemoteServices.ensureStarted("billing");
	}

	/**
	 * Inserts a bill for the given order and anchor with fixed owner, examine and deduct status
	 * codes. add must fill the id that deductStatus later looks up.
	 */
	private CompensationBill bill(long orderId, long anchorId, double damageFee) {
		CompensationBill b = new CompensationBill();
		b.setOrderId(orderId);
		b.setAnchorId(anchorId);
		b.setOwnerId(8870100L);
		b.setExamineStatus(11630L);
		b.setDeductStatus(11530L);
		b.setDamageFee(damageFee);
		compensationBillDao.add(b);
		return b;
	}

	/**
	 * Reloads the row by id instead of reading the in-memory bill, so the assert sees what
	 * payAndupdate wrote; get(0) assumes the row exists.
	 */
	private long deductStatus(CompensationBill b) {
		return compensationBillDao.getByProperty(CompensationBill.class, "id", b.getId()).get(0).getDeductStatus();
	}

	@Test
	public void paidWithinTheBalance() throws Exception {
		BillingServer.setBalance(8870011L, 500);
		CompensationBill b = bill(8870001L, 8870011L, 300d);

		assertTrue(compensationBillDao.payAndupdate(b));
		assertEquals(11510L, deductStatus(b));
		// A balance of 500 minus a fee of 300 leaves 200 on the billing server, which shows the
		// money moved and not only the status.
		assertEquals(200d, ChargeInterface.getAnchorQiQiBean(8870011L), 0d);
		// no longer pending: a second call finds nothing (a refused charge would set 11520)
		compensationBillDao.payAndupdate(b);
		assertEquals(11510L, deductStatus(b));
	}

	@Test
	public void refusedBeyondTheBalance() throws Exception {
		BillingServer.setBalance(8870012L, 500);
		CompensationBill b = bill(8870002L, 8870012L, 900d);

		// A fee of 900 against a balance of 500 is refused: the call returns false and the stored
		// status becomes 11520.
		assertFalse(compensationBillDao.payAndupdate(b));
		assertEquals(11520L, deductStatus(b));
	}
}
