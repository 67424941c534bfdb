/*
 * Stand-in (group "community" of RemoteServices) for the platform's medal service, the QQ
 * services (QiQi id check, openid look-up, anchor profiles and online notices, room groups, the
 * WPA key of a fans group) and the room server's id-replace notice, which can't be had here.
 * It keeps what it is told in memory and answers in the shapes MedalInterface, QQInterface and
 * IdInterface parse. The QiQi users the platform already has are told to it by
 * GET /standin/user?id=<qiqiId> (their openid is made up then and kept).
 */
package standin.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.common.PropertyFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class CommunityServer implements HttpHandler {

	private final Map<Long, String> users = new HashMap<Long, String>(); // QiQi id -> openid
	private final Map<Long, Long> replaced = new HashMap<Long, Long>(); // QiQi id -> anchor/owner id
	private final Map<Integer, String> types = new LinkedHashMap<Integer, String>();
	private final Map<Integer, JSONObject> medals = new LinkedHashMap<Integer, JSONObject>();
	private final Map<Long, Map<Integer, String>> owned = new HashMap<Long, Map<Integer, String>>(); // user -> mid -> time
	private final List<JSONObject> log = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> anchors = new HashMap<String, JSONObject>();
	private final Map<String, Map<String, String>> online = new HashMap<String, Map<String, String>>(); // room -> openid -> status
	private final Map<String, JSONObject> groups = new HashMap<String, JSONObject>();
	private final Map<String, String> wpaKeys = new HashMap<String, String>();
	private int nextId = 1;

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = RemoteServices.query(exchange);
		q.putAll(RemoteServices.form(exchange));
		JSONObject answer;
		try {
			if (path.startsWith("/medal/")) {
				answer = medal(path.substring(7), q);
			} else if (path.startsWith("/qq/") || path.startsWith("/wpa/")) {
				answer = qq(path.substring(path.lastIndexOf('/') + 1), q);
			} else {
				answer = platform(path, q);
			}
		} catch (RuntimeException e) {
			RemoteServices.reply(exchange, 400, "missing or bad parameter: " + e);
			return;
		}
		if (answer == null) {
			RemoteServices.reply(exchange, 404, "no such call: " + path);
		} else {
			RemoteServices.reply(exchange, 200, answer.toJSONString());
		}
	}

	// --- QiQi users, openids and the room server's id-replace notice ---
	private JSONObject platform(String path, Map<String, String> q) {
		JSONObject r = new JSONObject();
		if (path.equals("/standin/user")) {
			long id = Long.parseLong(q.get("id"));
			if (!users.containsKey(id)) {
				users.put(id, UUID.randomUUID().toString().replace("-", "").toUpperCase());
			}
			r.put("openid", users.get(id));
		} else if (path.equals("/pub/chkQiQiID")) {
			r.put("state", users.containsKey(Long.parseLong(q.get("id"))) ? 0 : 1);
		} else if (path.equals("/pub/openid")) {
			String openid = users.get(Long.parseLong(q.get("id")));
			r.put("state", openid == null ? 0 : 1);
			r.put("id", openid == null ? "" : openid);
		} else if (path.equals("/room/replaceId")) {
			r.put("Result", replaceId(q));
		} else {
			return null;
		}
		return r;
	}

	private int replaceId(Map<String, String> q) {
		PropertyFactory prop = PropertyFactory.getInstance();
		if (!prop.get("ClientID").equals(q.get("ClientID")) || !prop.get("ClientKey").equals(q.get("ClientKey"))) {
			return 4; // 非法授权
		}
		long qiqi;
		long newId;
		try {
			qiqi = Long.parseLong(q.get("UserID"));
			newId = Long.parseLong(q.get("NewUserID"));
		} catch (NumberFormatException e) {
			return 2; // 参数非法
		}
		Long before = replaced.get(qiqi);
		if (!users.containsKey(qiqi) || newId <= 0 || before != null && before != newId) {
			return 1; // unknown user, or already stands for another id
		}
		replaced.put(qiqi, newId);
		return 0;
	}

	// --- medal service: {"state":0,"error":"","data":{...}} ---
	private JSONObject medal(String call, Map<String, String> q) {
		JSONObject data = new JSONObject();
		String error = "";
		if (call.equals("medaltype/new")) {
			String name = q.get("name");
			if (name == null || name.isEmpty() || types.containsValue(name)) {
				error = "类别名称为空或已存在";
			} else {
				types.put(nextId, name);
				data.put("typeid", nextId++);
			}
		} else if (call.equals("medaltype/mod") || call.equals("medaltype/del")) {
			int id = Integer.parseInt(q.get("typeid"));
			if (!types.containsKey(id)) {
				error = "类别不存在";
			} else if (call.endsWith("mod")) {
				types.put(id, q.get("name"));
			} else {
				types.remove(id);
			}
		} else if (call.equals("medaltype/get")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, String> t : page(types, Integer.parseInt(q.get("page")))) {
				JSONObject o = new JSONObject();
				o.put("typeid", t.getKey());
				o.put("name", t.getValue());
				list.add(o);
			}
			data.put("typelist", list);
			data.put("total", types.size());
		} else if (call.startsWith("medalmanager/")) {
			if (!q.get("operuid").matches("\\d+")) {
				error = "operuid无效";
			} else {
				error = medalManager(call.substring(13), q, data);
			}
		} else if (call.equals("usermedal/authorsetusermodel")) {
			error = award(JSON.parseObject(q.get("param")));
		} else if (call.equals("usermedal/list")) {
			Map<Integer, String> mine = owned.get(Long.parseLong(q.get("userid")));
			List<Map.Entry<Integer, String>> all = new ArrayList<Map.Entry<Integer, String>>();
			if (mine != null) {
				all.addAll(mine.entrySet());
			}
			int start = Math.min(Integer.parseInt(q.get("start")), all.size());
			JSONArray list = new JSONArray();
			for (Map.Entry<Integer, String> m : all.subList(start, Math.min(start + Integer.parseInt(q.get("limit")), all.size()))) {
				JSONObject o = info(medals.get(m.getKey()));
				o.put("gettime", m.getValue());
				list.add(o);
			}
			data.put("total", all.size());
			data.put("medallist", list);
		} else if (call.equals("usermedal/del")) {
			long user = Long.parseLong(q.get("userid"));
			int mid = Integer.parseInt(q.get("mid"));
			if (!owned.containsKey(user) || owned.get(user).remove(mid) == null) {
				error = "用户没有该勋章";
			} else {
				log(mid, user, 0, 2);
			}
		} else if (call.equals("medallog/getlog")) {
			opLog(q, data);
		} else {
			return null;
		}
		JSONObject r = new JSONObject();
		r.put("state", error.isEmpty() ? 0 : 1);
		r.put("error", error);
		r.put("data", data);
		return r;
	}

	private String medalManager(String call, Map<String, String> q, JSONObject data) {
		if (call.equals("delmedal")) {
			int mid = Integer.parseInt(q.get("mid"));
			if (medals.remove(mid) == null) {
				return "勋章不存在";
			}
			for (Map<Integer, String> mine : owned.values()) {
				mine.remove(mid);
			}
			return "";
		}
		JSONObject param;
		try {
			param = JSON.parseObject(q.get("param"));
		} catch (RuntimeException e) {
			return "param不是JSON";
		}
		if (call.equals("getmedal")) {
			JSONArray list = new JSONArray();
			if (medals.containsKey(param.getInteger("mid"))) {
				list.add(info(medals.get(param.getInteger("mid"))));
			}
			data.put("medalinfo", list);
			return "";
		}
		if (!types.containsKey(param.getInteger("type")) || param.getString("name") == null || param.getString("name").isEmpty()) {
			return "类别不存在或名称为空";
		}
		if (call.equals("newmedal")) {
			param.put("mid", nextId);
			data.put("newmid", nextId++);
		} else if (!call.equals("modmedal") || !medals.containsKey(param.getInteger("mid"))) {
			return "勋章不存在";
		}
		medals.put(param.getInteger("mid"), param);
		return "";
	}

	private String award(JSONObject param) {
		JSONArray list = param.getJSONArray("usermedallist");
		if (list == null || list.isEmpty() || list.size() > 100) {
			return "每次发送1到100个用户";
		}
		for (int i = 0; i < list.size(); i++) {
			if (!medals.containsKey(list.getJSONObject(i).getInteger("mid"))) {
				return "勋章不存在";
			}
		}
		for (int i = 0; i < list.size(); i++) {
			long user = list.getJSONObject(i).getLongValue("userid");
			int mid = list.getJSONObject(i).getIntValue("mid");
			if (!owned.containsKey(user)) {
				owned.put(user, new LinkedHashMap<Integer, String>());
			}
			owned.get(user).put(mid, now());
			log(mid, user, param.getLongValue("authorid"), 1);
		}
		return "";
	}

	private void log(int mid, long user, long author, int opType) {
		JSONObject entry = new JSONObject();
		entry.put("medalid", mid);
		entry.put("medalname", medals.containsKey(mid) ? medals.get(mid).getString("name") : "");
		entry.put("userid", user);
		entry.put("operuid", author);
		entry.put("optype", opType); // 1 发放, 2 收回
		entry.put("optime", now());
		log.add(entry);
	}

	private void opLog(Map<String, String> q, JSONObject data) {
		Map<Integer, JSONObject> found = new LinkedHashMap<Integer, JSONObject>();
		for (JSONObject e : log) {
			String day = e.getString("optime").substring(0, 10);
			if (("0".equals(q.get("medalid")) || q.get("medalid").equals(e.getString("medalid")))
					&& ("0".equals(q.get("userid")) || q.get("userid").equals(e.getString("userid")))
					&& e.getString("medalname").contains(q.get("medalname"))
					&& (q.get("startdate").isEmpty() || day.compareTo(q.get("startdate")) >= 0)
					&& (q.get("enddate").isEmpty() || day.compareTo(q.get("enddate")) <= 0)) {
				found.put(found.size(), e);
			}
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, JSONObject> e : page(found, Integer.parseInt(q.get("page")))) {
			list.add(e.getValue());
		}
		data.put("total", found.size());
		data.put("loglist", list);
	}

	private static <V> List<Map.Entry<Integer, V>> page(Map<Integer, V> all, int page) {
		List<Map.Entry<Integer, V>> list = new ArrayList<Map.Entry<Integer, V>>(all.entrySet());
		int from = Math.min(Math.max(page - 1, 0) * 20, list.size());
		return list.subList(from, Math.min(from + 20, list.size()));
	}

	private static JSONObject info(JSONObject m) {
		JSONObject o = new JSONObject();
		for (String key : new String[] { "mid", "name", "type", "description", "image", "thumb" }) {
			o.put(key, m.get(key));
		}
		return o;
	}

	// --- QQ services: {"retcode":0,"tips":"..."} ---
	private JSONObject qq(String call, Map<String, String> f) {
		JSONObject r = new JSONObject();
		r.put("retcode", 0);
		r.put("tips", "ok");
		String tips = null;
		PropertyFactory prop = PropertyFactory.getInstance();
		boolean signed = prop.get("intf.qq.appid").equals(f.get("appid")) && prop.get("intf.qq.token").equals(f.get("tk"));
		if (call.equals("anchor_online_notice")) {
			if (!users.containsValue(f.get("openid")) || !f.get("online_status").matches("[01]")) {
				tips = "openid或状态无效";
			} else {
				if (!online.containsKey(f.get("group_code"))) {
					online.put(f.get("group_code"), new HashMap<String, String>());
				}
				online.get(f.get("group_code")).put(f.get("openid"), f.get("online_status"));
			}
		} else if (call.equals("g_wpa_get")) {
			if (!"3".equals(f.get("flag")) || f.get("guin") == null || !f.get("guin").matches("\\d+")) {
				tips = "群号无效";
			} else {
				if (!wpaKeys.containsKey(f.get("guin"))) {
					wpaKeys.put(f.get("guin"), UUID.randomUUID().toString().replace("-", ""));
				}
				JSONObject key = new JSONObject();
				key.put("key", wpaKeys.get(f.get("guin")));
				JSONObject result = new JSONObject();
				result.put("data", new JSONArray(Arrays.<Object>asList(key)));
				r.put("result", result);
			}
		} else if (!signed) {
			r.put("retcode", 2);
			r.put("tips", "appid或tk无效");
			return r;
		} else if (call.endsWith("_anchor_info")) {
			tips = anchor(call, f);
		} else if (call.startsWith("group_")) {
			tips = group(call, f, r);
		} else {
			return null;
		}
		if (tips != null) {
			r.put("retcode", 1);
			r.put("tips", tips);
		}
		return r;
	}

	private String anchor(String call, Map<String, String> f) {
		String no = f.get("AnchorNo");
		if (call.equals("create_anchor_info") == anchors.containsKey(no)) {
			return anchors.containsKey(no) ? "主播已存在" : "主播不存在";
		}
		if (call.equals("del_anchor_info")) {
			anchors.remove(no);
			return null;
		}
		if (!no.matches("\\d+") || f.get("AnchorName") == null || f.get("AnchorName").isEmpty()) {
			return "主播号或昵称无效";
		}
		JSONObject a = new JSONObject(new LinkedHashMap<String, Object>(f));
		a.put("PicUrl", JSON.parseArray(f.get("PicUrl")));
		a.remove("tk");
		anchors.put(no, a);
		return null;
	}

	private String group(String call, Map<String, String> f, JSONObject r) {
		String code = f.get("GroupCode");
		JSONObject g = groups.get(code);
		if (code == null || !code.matches("\\d+")) {
			return "GroupCode无效";
		}
		if (call.equals("group_get_info")) {
			r.put("result", g == null ? new JSONObject() : g);
			return null;
		}
		if (call.equals("group_create") == (g != null)) {
			return g != null ? "群已存在" : "群不存在";
		}
		if (f.get("GroupName") == null || f.get("GroupName").isEmpty()) {
			return "群名称为空";
		}
		if (g == null) {
			g = new JSONObject();
			g.put("GroupCreateTime", now());
			g.put("DelFlag", "0");
			g.put("MasterFlag", "1");
			g.put("Anchors", new JSONArray());
			groups.put(code, g);
		}
		for (String key : new String[] { "GroupCode", "GroupFace", "GroupName", "GroupMemo", "GroupFlag", "Tag", "GroupOwnerUin", "GroupCategory" }) {
			if (f.containsKey(key)) {
				g.put(key, f.get(key));
			}
		}
		if (f.containsKey("Anchors")) {
			g.put("Anchors", JSON.parseArray(f.get("Anchors")));
		}
		g.put("LastModifyTime", now());
		g.put("msg", "");
		return null;
	}

	/** The platform's clock is China time, whatever the time zone of the JVM running the stand-in. */
	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return format.format(new Date());
	}
}
