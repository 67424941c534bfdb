/*
 * Wraps calls to a remote account service behind static methods: each one fills a Row of string
 * fields, attaches it to an IClientMo request with a service id, sends it through
 * SSPClientFactory's client to a URL read from PropertyFactory, and reads the response. A return
 * code of "00" is the success test in every method, and most then read values from the first row
 * of a named response list. Failure handling differs per method: some return 0, false or an empty
 * collection, some throw ManagerException, and the bill call returns an int code. The class keeps
 * no state besides the shared logger and property holder.
 */
package com.eldanex.backstage.common;

import com.bln.framework.mo.type.edi.client.IClientMo;
import com.bln.framework.persist.row.IRow;
import com.bln.framework.persist.row.Row;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.CompensationBill;
import com.eldanex.vas.ssp.client.factory.SSPClientFactory;
import com.eldanex.vas.ssp.client.mo.ClientMoBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.snowframework.core.util.StringUtil;

public class ChargeInterface {

	private static Log log = LogFactory.getLog(ChargeInterface.class);
	/**
	 * Used by the query and deduction methods for the "intf.url.vas" endpoint and the deduction
	 * service id; the goods and bill methods read their own keys through
	 * PropertyFactory.getInstance() directly.
	 */
	private static PropertyFactory prop = PropertyFactory.getInstance();

	/**
	 * 赠送主播物品
	 * 
	 * @param order_no
	 *            唯一标示
	 * @param recvuser_id
	 * @param business_id
	 * @param goods_id
	 *            赠送的物品id
	 */
	public static boolean addUserGoods(String order_no, String recvuser_id,
			String business_id, String goods_id) {
		String serviceId = PropertyFactory.getInstance().get("add_goods_service_id");
		String requestUrl = PropertyFactory.getInstance().get("add_goods_url");
		IRow row = new Row();
		row.setValue("business_id", business_id);
		row.setValue("from_type", "2");
		row.setValue("goods_count", "1");
		row.setValue("goods_id", goods_id);
		row.setValue("order_no", order_no);
		row.setValue("recvuser_id", recvuser_id);
		// The request carries one goods item, passed under the request name "order".
		IClientMo mo = ClientMoBuilder.build();
		mo.setRowOfReq("order", row);
		mo.setServiceId(serviceId);
		try {
			log.info(String.format("添加主播物品请求url：%s,参数:%s",
					requestUrl, mo));
			// mo is reassigned to the response, so the logging and checks below read the reply,
			// not the request.
			mo = SSPClientFactory.getClient().request(requestUrl, mo);
			log.info("响应：" + mo);
			boolean result = false;
			// Only "00" counts as success; any other code is logged with its error code and
			// description, and false is returned.
			if ("00".equals(mo.getReturnCode())) {
				result = true;
			}
			if (!result) {
				log.error(String.format("添加主播物品请求错误:error_code[%s],error_desc[%s]",
						mo.getErrorCode(), mo.getErrorDesc()));
			}

			return result;

		} catch (Exception e) {
			log.error(e);
			throw new ManagerException("添加主播物品请求出错");
		}
	}
	
	/**
	 * 查询主播最赚的工资
	 * 
	 * @param staruserId
	 *            主播id
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @param roomId
	 *            房管员id
	 * @return 月工资，美钻
	 */
	public static double getAnchorMaxSalary(long staruserId, String startDate, String endDate, long roomId) {
		IClientMo req = ClientMoBuilder.build();  
		IRow condition = new Row();
		condition.setValue("start_date", startDate);
		condition.setValue("end_date", endDate);
		// The numeric ids are appended to an empty string so they go into the row as text.
		condition.setValue("staruser_id", staruserId+"");
		condition.setValue("room_master_id", roomId+"");
		req.setServiceId("account.money.queryMaxStaruserBill");
		req.setRowOfReq("condition", condition);

		log.debug("req msg>>"+req.toString());
		
		try {
			IClientMo resp = SSPClientFactory.getClient().request(prop.get("intf.url.vas"), req);
			log.debug("resp >>"+resp);
			// Only a non-null response with code "00" is read; otherwise control falls through to
			// return 0, so 0 can mean either no salary or an unsuccessful call.
			if (null != resp && resp.getReturnCode().equals("00")) {
				IRow res = null;
				List<IRow> rows = resp.getRowsOfResp("result");
				if (rows != null && rows.size()>0) {
					res = rows.get(0);
				}
				if (null != res ) {
					// The "bean" value of the first result row is parsed as a double, e.g.
					// "1200.5" gives 1200.5; text that is not a number becomes ManagerException.
					String order_amount = res.getValue("bean");
					double ret = 0;
					try {
						ret = Double.valueOf(order_amount);
					} catch (NumberFormatException e) {
						throw new ManagerException("金额转换异常");
					}
					return ret;
				}
			}
			
		} catch (IOException e) {
			throw new ManagerException("查询单月工资异常");
		}
		return 0;
	}

	/**
	 * 查询主播工资
	 * 
	 * @param staruserId
	 *            主播id
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @param roomId
	 *            房管员id
	 * @return 月工资总额，美钻
	 */
	public static double getAnchorSumSalary(long staruserId, String startDate, String endDate, long roomId) {
		IClientMo req = ClientMoBuilder.build();
		IRow condition = new Row();
		condition.setValue("start_date", startDate);
		condition.setValue("end_date", endDate);
		condition.setValue("staruser_id", staruserId+"");
		condition.setValue("room_master_id", roomId+"");
		// Same request shape as getAnchorMaxSalary, differing only in the service id; the reply is
		// read the same way from "bean".
		req.setServiceId("account.money.querySumStaruserBill");
		req.setRowOfReq("condition", condition);

		log.debug("req msg>>"+req.toString());
		
		try {
			IClientMo resp = SSPClientFactory.getClient().request(prop.get("intf.url.vas"), req);
			log.debug("resp >>"+resp);
			if (null != resp && resp.getReturnCode().equals("00")) {
				IRow res = null;
				List<IRow> rows = resp.getRowsOfResp("result");
				if (rows != null && rows.size()>0) {
					res = rows.get(0);
				}
				if (null != res ) {
					String order_amount = res.getValue("bean");
					double ret = 0;
					try {
						ret = Double.valueOf(order_amount);
					} catch (NumberFormatException e) {
						throw new ManagerException("金额转换异常");
					}
					return ret;
				}
			}
			
		} catch (IOException e) {
			throw new ManagerException("查询工资总额异常");
		}
		return 0;
	}
	
	/**
	 * 查询主播工资明细，包括每日工资明细。
	 * 
	 * @param staruserId
	 *            主播id
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @param roomId
	 *            房管员id
	 * @return 每日工资明细列表
	 */
	public static List<Map<String, Object>> getAnchorSumSalaryDetail(long staruserId, String startDate, String endDate, long roomId) {
		IClientMo req = ClientMoBuilder.build();
		IRow condition = new Row();
		condition.setValue("start_date", startDate);
		condition.setValue("end_date", endDate);
		condition.setValue("staruser_id", staruserId+"");
		condition.setValue("room_master_id", roomId+"");
		// Sends the same service id as getAnchorSumSalary, but reads the "details" sub-rows of the
		// first result row instead of its "bean" total.
		req.setServiceId("account.money.querySumStaruserBill");
		req.setRowOfReq("condition", condition);

		log.debug("req msg>>"+req.toString());
		List<Map<String, Object>> retList = new ArrayList<Map<String,Object>>();
		try {
			IClientMo resp = SSPClientFactory.getClient().request(prop.get("intf.url.vas"), req);
			log.debug("resp >>"+resp);
			if (null != resp && resp.getReturnCode().equals("00")) {
				IRow res = null;
				List<IRow> rows = resp.getRowsOfResp("result");
				if (rows != null && rows.size()>0) {
					res = rows.get(0);
				}
				if (null != res ) {
					List<IRow> detailList =  res.getSubRows("details");
					if (detailList != null) {
						int detailSize = detailList.size();
						for (int i = 0; i < detailSize; i++) {
							IRow detail = detailList.get(i);
							Map<String, Object> map = new HashMap<String, Object>();
							// bean is parsed as BigDecimal; intValue drops any fraction, while
							// bean_va and bean_ow multiply the exact value and round half up
							// separately. For "101": bean 101, bean_va 64.64 to 65, bean_ow 36.36
							// to 36. For "1.5": bean 1, 0.96 to 1, 0.54 to 1, so the two rounded
							// parts need not add up to bean.
							BigDecimal bigDecimal = new BigDecimal(detail.getValue("bean"));
							//美钻总数
							map.put("bean", bigDecimal.intValue());
							//美钻价值
							map.put("bean_va", bigDecimal.multiply(new BigDecimal("0.64")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
							map.put("bean_ow", bigDecimal.multiply(new BigDecimal("0.36")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
							//账期
							map.put("date", detail.getValue("sum_date").toString());
							retList.add(map);
						}
						// Returned as soon as a details list exists, even an empty one; every
						// other path ends with the same empty list at the end.
						return retList;
					}
				}
			}
			
		} catch (IOException e) {
			throw new ManagerException("查询工资明细异常");
		}
		return retList;
	}
	/**
	 * 获得主播七七点
	 * 
	 * @param staruserId
	 *            主播id
	 * @return 余额
	 */
	public static double getAnchorQiQiBean(long staruserId) {
		IClientMo req = ClientMoBuilder.build();  
		IRow condition = new Row();
		// Sends the single id in the "uids" field, then reads "money" from the first "user_money"
		// row.
		condition.setValue("uids", staruserId+"");
		req.setServiceId("account.money.queryusermoney");
		req.setRowOfReq("condition", condition);

		log.debug("req msg>>"+req.toString());
		
		try {
			IClientMo resp = SSPClientFactory.getClient().request(prop.get("intf.url.vas"), req);
			log.debug("resp >>"+resp);
			if (null != resp && resp.getReturnCode().equals("00")) {
				IRow res = null;
				List<IRow> rows = resp.getRowsOfResp("user_money");
				if (rows != null && rows.size()>0) {
					res = rows.get(0);
				}
				if (null != res ) {
					String order_amount = res.getValue("money");
					double ret = 0;
					try {
						ret = Double.valueOf(order_amount);
					} catch (NumberFormatException e) {
						throw new ManagerException("金额转换异常");
					}
					return ret;
				}
			}
			
		} catch (IOException e) {
			throw new ManagerException("查询余额异常");
		}
		return 0;
	}
	
	/**
	 * 扣费
	 * 
	 * @param anchorId
	 *            主播ID
	 * @param orderId
	 *            订单号
	 * @param money
	 *            金额.美钻
	 * @return 扣费结果
	 * @throws ManagerException
	 *             扣费失败异常
	 */
	public static IRow deductAnchorSalary(long anchorId, String orderId, long money) {
		IClientMo req = ClientMoBuilder.build();
		IRow condition = new Row();
		// Rejected before any request is built or sent; zero is allowed.
		if (money < 0) {
			throw new ManagerException("扣费小于0?");
		}
		condition.setValue("oem_id", "0");
		condition.setValue("order_no", orderId);
		condition.setValue("out_amount", money+"");
		condition.setValue("user_id", anchorId+"");
		condition.setValue("biz_type", "1");
		req.setServiceId(prop.get("service.vas.deductBill"));
		req.setRowOfReq("condition", condition);

		log.debug("req msg>>" + req.toString());

		try {
			IClientMo resp = SSPClientFactory.getClient().request(
					prop.get("intf.url.vas"), req);
			log.debug("resp >>" + resp);
			if (null != resp && resp.getReturnCode().equals("00")) {
				List<IRow> rows = resp.getRowsOfResp("result");
				if (rows != null && rows.size()>0) {
					IRow res = rows.get(0);
					if (null != res) {
						String result = res.getValue("result");
						// An empty or "0" result means success and the row is returned. Otherwise
						// the value is parsed as an int, and codes 1 to 4 become a
						// ManagerException with a matching message.
						if (!StringUtil.isEmpty(result) && !result.trim().equals("0")) {
							int flag = Integer.valueOf(result);
							String flagMsg = "";
							switch (flag) {
							case 1:
								flagMsg = "扣费失败, 错误编码[" + flag + "]. 请联系管理员. 流水:"
										+ res.getValue("trans_id");
								break;
							case 2:
								flagMsg = "余额不足";
								break;
							case 3:
								flagMsg = "扣费参数错误";
								break;
							case 4:
								flagMsg = "账户已冻结";
								break;
							}
							// Codes other than 1 to 4 leave flagMsg empty, so no exception is
							// thrown and the row is returned to the caller, the same as for "0".
							if (flagMsg != null && flagMsg.length() > 0) {
								throw new ManagerException(flagMsg);
							}
						}
						return res;
					}
				}
			}
		} catch (IOException e) {
			throw new ManagerException("调用扣费接口失败");
		}
		// Reached when the reply is not "00", has no result rows, or its first row is null, so the
		// method only returns a row or throws, never null.
		throw new ManagerException("调用扣费接口失败");
	}

	/**
	 * 请求审核账单的接口
	 * 
	 * @return 11610 成功, 11620 接口返回错误, 11630 请求异常
	 */
	public static int compensationBillInterface(CompensationBill bill){
		String serviceId = PropertyFactory.getInstance().get("bill.service.id");
		String requestUrl = PropertyFactory.getInstance().get("bill.url");
		IRow row = new Row();
		// Each bill field is turned to text with toString before the try block, so an exception
		// here reaches the caller instead of becoming 11630.
		row.setValue("bill_amount", bill.getCompentionFee().toString());
		row.setValue("biz_type", "2");
		row.setValue("order_no", bill.getOrderId().toString());
		row.setValue("room_master_id", bill.getOwnerId().toString());
		row.setValue("staruser_id", bill.getAnchorId().toString());
		
		IClientMo mo = ClientMoBuilder.build();
		mo.setRowOfReq("condition", row);
		mo.setServiceId(serviceId);
		try {
			log.info(String.format("审核账单请求url：%s,参数:%s",
					requestUrl, mo));
			mo = SSPClientFactory.getClient().request(requestUrl, mo);
			log.info("响应：" + mo);
			boolean result = false;
			// && binds tighter than ||, so success is "00", or "30" together with error code
			// "AC00006".
			if ("00".equals(mo.getReturnCode()) || "30".equals(mo.getReturnCode()) && "AC00006".equals(mo.getErrorCode())) {
				result = true;
			}
			if (result) {
				return 11610;
			}else{
				log.error(String.format("审核账单请求url请求错误:error_code[%s],error_desc[%s]",
						mo.getErrorCode(), mo.getErrorDesc()));
			}

			// Any other reply is logged and reported as 11620, matching the documented return
			// codes.
			return 11620;

		} catch (Exception e) {
			log.error(e);
			// Any exception during the request or while reading the reply is logged and turned
			// into 11630 instead of being thrown.
			return 11630;
		}
	}
	
	/**
	 * 查询用户爵位
	 * 
	 * @param useridList
	 *            用户id list
	 * @return map{uid,base_goods_id}
	 */
	public static Map<Long, Integer> queryUserVip(List<Long> useridList) {
		Map<Long, Integer> rets=new HashMap<Long, Integer>();
		IClientMo req = ClientMoBuilder.build();
		IRow condition = new Row();
		// Joins ids with commas, then drops the trailing one: [5, 8] builds "5,8," and sends
		// "5,8". An empty list leaves "" and the request is still sent.
		String uids="";
		for(Long uid: useridList){
			uids+=uid+",";
		}
		if(uids.length()>0){
			uids=uids.substring(0,uids.length()-1);
		}
		condition.setValue("uids", uids);
		req.setRowOfReq("condition", condition);
		req.setServiceId("account.usergoods.queryusermax");
		try {
			log.info(String.format("查询用户爵位请求url：%s,参数:%s",
					prop.get("intf.url.vas"), req));
			IClientMo mo = SSPClientFactory.getClient().request(prop.get("intf.url.vas"), req);
			log.info("响应：" + mo);
			boolean result = false;
			if ("00".equals(mo.getReturnCode())) {
				result = true;
			}
			if (result) {
				List<IRow> report = mo.getRowsOfResp("report");
				// If the reply has no "report" list, the exception from iterating it is caught
				// below and the empty map is returned.
				for (IRow row : report) {
					String badge=row.getValue("base_goods_id");
					String uid=row.getValue("uid");
					// Rows without a uid are skipped, and a missing base_goods_id maps the user to
					// 0. A repeated uid keeps the value from the last row.
					if(badge!=null&&uid!=null){
						long userid=Long.valueOf(uid);
						int badgeid=Integer.valueOf(badge);
						rets.put(userid, badgeid);
					}else if(badge==null&&uid!=null){
						long userid=Long.valueOf(uid);
						rets.put(userid, 0);
					}
				}
				return rets;
			}
		} catch (Exception e) {
			// Exceptions are only logged, so the caller gets whatever entries were added before
			// the failure and cannot tell a failed call from an empty result.
			log.error(e);
		}
		return rets;
	}
}
