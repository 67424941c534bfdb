/*
 * Settles compensation bills. It finds the pending record for an order, anchor and owner, asks the
 * charging service to deduct the damage fee from the anchor's salary, stores whether the deduction
 * worked, and commits. Charge failures are recorded on the row rather than thrown; database
 * failures roll back and return false.
 */
package com.eldanex.backstage.dao;

import com.bln.framework.persist.row.IRow;
import com.eldanex.backstage.common.ChargeInterface;
import com.eldanex.backstage.dao.base.BaseDao;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.CompensationBill;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.springframework.stereotype.Repository;

/**
 * 赔偿金
 */
@Repository(value = "compensationBillDao")
public class CompensationBillDao extends BaseDao<CompensationBill> {
	@Resource
	private SessionFactory sessionFactory;

	@Override
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * Logs the transaction id and fee on success, and the failure message when the charge or the
	 * save fails.
	 */
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * 支付
	 * @param bill
	 * @return
	 */
	public  boolean payAndupdate(CompensationBill bill) {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		boolean flag = false;
		try {
			tx = session.beginTransaction();
			Map<String, Object> map = new HashMap<String, Object>();
			// Each key holds the and-clause text up to the operator, paired with the value to
			// compare.
			map.put(" and order_id=", bill.getOrderId());
			map.put(" and anchor_id=", bill.getAnchorId());
			map.put(" and owner_id=", bill.getOwnerId());
			map.put(" and deduct_status=", 11530);
			List<CompensationBill> list = findByMap(CompensationBill.class, map);
			if (list != null && list.size() > 0) {
				CompensationBill oldBill = list.get(0);
				try {
					// longValue drops any fraction of the damage fee, so 12.9 is deducted as 12.
					// The order id is sent as text.
					IRow row = ChargeInterface.deductAnchorSalary(bill
							.getAnchorId(), bill.getOrderId() + "", bill
							.getDamageFee().longValue());
					String transId = row.getValue("trans_id");
					oldBill.setDeductStatus(11510L);
					flag = true;
					logger.debug("强制解约orderID=" + bill.getOrderId()
							+ " 计费返回transID=" + transId + " 扣费="
							+ bill.getDamageFee().toString());
				} catch (ManagerException me) {
					logger.debug("强制解约调用扣费失败:" + me.getMessage());
					oldBill.setDeductStatus(11520L);
				}

				update(oldBill);
				tx.commit();
			}
			return flag;
		} catch (RuntimeException e) {
			// flag is logged because the charge may already have succeeded before the save failed.
			logger.error("强制解约orderID=" + bill.getOrderId() + " 保存扣费结果失败，已扣费=" + flag, e);
			if (tx != null) {
				tx.rollback();
			}
			return false;
		} finally {
			session.close();
		}
	}
}
