/*
 * Stand-in for the billing platform's SSP gateway (group "billing"), which is not rebuilt. It reads
 * the JSON requests of the SSP client stand-in (com.eldanex.vas.ssp.client) on any path, keeps
 * goods, balances, salary records, deductions and bills in memory, and answers each service from
 * them. Return codes: 00 done, 10 bad parameters (AC00001), 20 unknown service (SV00001),
 * 30 order already there (AC00006). A deduction answers 00 with a result row whose "result" is
 * 0 done, 1 order already deducted (with its trans_id), 2 balance too low, 3 bad parameters,
 * 4 account frozen: nothing is deducted or granted twice, and never beyond the balance.
 *
 * Balances, frozen accounts and salary records are set through GET calls (for a test or a try):
 *   /standin/balance?uid=6001&money=1000
 *   /standin/freeze?uid=6003
 *   /standin/salary?staruser_id=6001&room_master_id=6101&date=2024-03-01&bean=100
 * (a salary record is one day's beans of an anchor in a room master's room; setting it again
 * replaces it). setBalance, freeze and setSalary send these calls to the port of the settings.
 */
package standin.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.common.PropertyFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class BillingServer implements HttpHandler {

	private final Map<Long, Long> balances = new HashMap<Long, Long>();
	private final Set<Long> frozen = new HashSet<Long>();
	/** "anchor|room master|yyyy-MM-dd" -> beans of that day */
	private final TreeMap<String, Long> salaries = new TreeMap<String, Long>();
	private final Map<Long, TreeSet<Integer>> goods = new HashMap<Long, TreeSet<Integer>>();
	private final Set<String> goodsOrders = new HashSet<String>();
	/** order_no -> trans_id */
	private final Map<String, String> deductions = new HashMap<String, String>();
	private final Map<String, JSONObject> bills = new HashMap<String, JSONObject>();
	private long transSeq = 0;

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/standin/")) {
			Map<String, String> q = RemoteServices.query(exchange);
			try {
				if (path.equals("/standin/balance")) {
					balances.put(Long.valueOf(q.get("uid")), Long.valueOf(q.get("money")));
				} else if (path.equals("/standin/freeze")) {
					frozen.add(Long.valueOf(q.get("uid")));
				} else if (path.equals("/standin/salary")) {
					salaries.put(Long.valueOf(q.get("staruser_id")) + "|" + Long.valueOf(q.get("room_master_id")) + "|"
							+ LocalDate.parse(q.get("date")), Long.valueOf(q.get("bean")));
				} else {
					RemoteServices.reply(exchange, 404, "no such call");
					return;
				}
			} catch (RuntimeException e) {
				RemoteServices.reply(exchange, 400, "bad parameters: " + e);
				return;
			}
			RemoteServices.reply(exchange, 200, "ok");
			return;
		}
		JSONObject resp;
		try {
			JSONObject req = JSON.parseObject(RemoteServices.body(exchange));
			resp = service(req.getString("service_id"), req.getJSONObject("req"));
		} catch (RuntimeException e) {
			resp = answer("10", "AC00001", "参数错误: " + e.getMessage());
		}
		RemoteServices.reply(exchange, 200, resp.toJSONString());
	}

	private JSONObject service(String serviceId, JSONObject req) {
		JSONObject cond = req.getJSONObject("condition");
		if ("account.usergoods.addusergoods".equals(serviceId)) {
			return addGoods(req.getJSONObject("order"));
		} else if ("account.money.queryMaxStaruserBill".equals(serviceId)) {
			return salary(cond, true);
		} else if ("account.money.querySumStaruserBill".equals(serviceId)) {
			return salary(cond, false);
		} else if ("account.money.queryusermoney".equals(serviceId)) {
			List<Object> rows = new ArrayList<Object>();
			for (long uid : uids(cond.getString("uids"))) {
				rows.add(row("uid", uid, "money", balance(uid)));
			}
			return answer("00", "", "", "user_money", rows);
		} else if ("account.money.deductBill".equals(serviceId)) {
			return answer("00", "", "", "result", deduct(cond));
		} else if ("account.bill.addStaruserBill".equals(serviceId)) {
			return addBill(cond);
		} else if ("account.usergoods.queryusermax".equals(serviceId)) {
			List<Object> rows = new ArrayList<Object>();
			for (long uid : uids(cond.getString("uids"))) {
				TreeSet<Integer> held = goods.get(uid);
				rows.add(held == null ? row("uid", uid) : row("uid", uid, "base_goods_id", held.last()));
			}
			return answer("00", "", "", "report", rows);
		}
		return answer("20", "SV00001", "未知服务: " + serviceId);
	}

	private JSONObject addGoods(JSONObject order) {
		String orderNo = order.getString("order_no");
		long uid = Long.parseLong(order.getString("recvuser_id"));
		int goodsId = Integer.parseInt(order.getString("goods_id"));
		if (isEmpty(orderNo) || isEmpty(order.getString("business_id"))
				|| Integer.parseInt(order.getString("goods_count")) < 1) {
			return answer("10", "AC00001", "参数错误");
		}
		if (!goodsOrders.add(orderNo)) {
			return answer("30", "AC00006", "订单已存在");
		}
		TreeSet<Integer> held = goods.get(uid);
		if (held == null) {
			goods.put(uid, held = new TreeSet<Integer>());
		}
		held.add(goodsId);
		return answer("00", "", "");
	}

	/** One result row: the sum (or the best day) of the period, dates inclusive, with the per-day details. */
	private JSONObject salary(JSONObject cond, boolean max) {
		String key = Long.parseLong(cond.getString("staruser_id")) + "|"
				+ Long.parseLong(cond.getString("room_master_id")) + "|";
		NavigableMap<String, Long> days = salaries.subMap(key + LocalDate.parse(cond.getString("start_date")), true,
				key + LocalDate.parse(cond.getString("end_date")), true);
		long bean = 0;
		List<Object> details = new ArrayList<Object>();
		for (Map.Entry<String, Long> day : days.entrySet()) {
			bean = max ? Math.max(bean, day.getValue()) : bean + day.getValue();
			details.add(row("sum_date", day.getKey().substring(key.length()), "bean", day.getValue()));
		}
		JSONObject result = row("bean", bean);
		if (!max) {
			result.put("details", details);
		}
		List<Object> rows = new ArrayList<Object>();
		rows.add(result);
		return answer("00", "", "", "result", rows);
	}

	private List<Object> deduct(JSONObject cond) {
		List<Object> rows = new ArrayList<Object>();
		String orderNo = cond.getString("order_no");
		long uid;
		long amount;
		try {
			uid = Long.parseLong(cond.getString("user_id"));
			amount = Long.parseLong(cond.getString("out_amount"));
		} catch (NumberFormatException e) {
			rows.add(row("result", 3));
			return rows;
		}
		if (isEmpty(orderNo) || amount < 0) {
			rows.add(row("result", 3));
		} else if (deductions.containsKey(orderNo)) {
			rows.add(row("result", 1, "trans_id", deductions.get(orderNo)));
		} else if (frozen.contains(uid)) {
			rows.add(row("result", 4));
		} else if (amount > balance(uid)) {
			rows.add(row("result", 2));
		} else {
			String transId = String.valueOf(++transSeq);
			balances.put(uid, balance(uid) - amount);
			deductions.put(orderNo, transId);
			rows.add(row("result", 0, "trans_id", transId, "order_no", orderNo, "user_id", uid, "money", balance(uid)));
		}
		return rows;
	}

	private JSONObject addBill(JSONObject cond) {
		String orderNo = cond.getString("order_no");
		Long.parseLong(cond.getString("staruser_id"));
		Long.parseLong(cond.getString("room_master_id"));
		if (isEmpty(orderNo) || new BigDecimal(cond.getString("bill_amount")).signum() < 0) {
			return answer("10", "AC00001", "参数错误");
		}
		if (bills.containsKey(orderNo)) {
			return answer("30", "AC00006", "订单已存在");
		}
		bills.put(orderNo, cond);
		return answer("00", "", "");
	}

	private long balance(long uid) {
		Long money = balances.get(uid);
		return money == null ? 0 : money;
	}

	private static List<Long> uids(String uids) {
		List<Long> list = new ArrayList<Long>();
		for (String uid : uids.split(",")) {
			if (!uid.trim().isEmpty()) {
				list.add(Long.valueOf(uid.trim()));
			}
		}
		return list;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** A row of string values from key, value, key, value, ... */
	private static JSONObject row(Object... kv) {
		JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
		for (int i = 0; i < kv.length; i += 2) {
			row.put((String) kv[i], String.valueOf(kv[i + 1]));
		}
		return row;
	}

	private static JSONObject answer(String code, String errorCode, String desc, Object... nameRows) {
		JSONObject resp = new JSONObject(new LinkedHashMap<String, Object>());
		for (int i = 0; i < nameRows.length; i += 2) {
			resp.put((String) nameRows[i], nameRows[i + 1]);
		}
		JSONObject json = row("return_code", code, "error_code", errorCode, "error_desc", desc);
		json.put("resp", resp);
		return json;
	}

	public static void setBalance(long uid, long money) throws IOException {
		call("/standin/balance?uid=" + uid + "&money=" + money);
	}

	public static void freeze(long uid) throws IOException {
		call("/standin/freeze?uid=" + uid);
	}

	public static void setSalary(long staruserId, long roomMasterId, String date, long bean) throws IOException {
		call("/standin/salary?staruser_id=" + staruserId + "&room_master_id=" + roomMasterId + "&date=" + date
				+ "&bean=" + bean);
	}

	private static void call(String pathAndQuery) throws IOException {
		URL url = new URL("http://127.0.0.1:" + PropertyFactory.getInstance().get("standin.port.billing") + pathAndQuery);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			if (conn.getResponseCode() != 200) {
				throw new IOException(pathAndQuery + ": HTTP " + conn.getResponseCode());
			}
		} finally {
			conn.disconnect();
		}
	}
}
