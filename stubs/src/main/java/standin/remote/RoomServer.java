/*
 * Stand-in for the platform's room server (the "C++" interfaces of CInterface, BlackIpCInterface
 * and BlackUserCInterface), which can't be had here. It checks ClientID/ClientKey against the
 * settings, keeps room configs, room states, managers, IP and user blacklists, fans and user
 * configs in memory and answers from them in the JSON the clients parse. Data values travel as
 * base64 of the raw bytes; a config keeps the first Len bytes of what it is sent. Paths under
 * /standin/ let a test tell it what the platform itself would know (room states, fans, user
 * configs), which no client call sets.
 */
package standin.remote;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.common.PropertyFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomServer implements HttpHandler {

	static final int OK = 0, FAILED = 1, BAD_PARAM = 2, BAD_AUTH = 4, NO_FANS = 101;
	static final int MANAGER_PAGE = 20, BLACK_PAGE = 8;

	private final Map<Long, Map<Integer, byte[]>> configs = new HashMap<Long, Map<Integer, byte[]>>();
	private final Map<Long, Map<Integer, Long>> states = new HashMap<Long, Map<Integer, Long>>();
	private final Map<Long, Map<Long, JSONObject>> managers = new HashMap<Long, Map<Long, JSONObject>>();
	private final Map<Long, Map<Long, JSONObject>> blackIps = new HashMap<Long, Map<Long, JSONObject>>();
	/** per room, keyed by "UserID/IP/MacAddr": IP and MAC blocks all carry the placeholder user 1 */
	private final Map<Long, Map<String, JSONObject>> blackUsers = new HashMap<Long, Map<String, JSONObject>>();
	private final Map<Long, Map<Long, JSONObject>> fans = new HashMap<Long, Map<Long, JSONObject>>();
	private final Map<Long, Map<Integer, Long>> userConfigs = new HashMap<Long, Map<Integer, Long>>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String call = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = RemoteServices.query(exchange);
		JSONObject out = new JSONObject();
		try {
			synchronized (this) {
				if (path.startsWith("/standin/")) {
					out.put("Result", tell(call, q));
				} else if (!same(q.get("ClientID"), "ClientID") || !same(q.get("ClientKey"), "ClientKey")) {
					out.put("Result", BAD_AUTH);
				} else {
					out.put("Result", answer(call, q, out));
				}
			}
		} catch (IllegalArgumentException e) {
			out.clear();
			out.put("Result", BAD_PARAM);
		}
		if (out.getIntValue("Result") == -1) {
			RemoteServices.reply(exchange, 404, "");
			return;
		}
		RemoteServices.reply(exchange, 200, out.toJSONString());
	}

	private static boolean same(String sent, String key) {
		return sent != null && sent.equals(PropertyFactory.getInstance().get(key));
	}

	private int answer(String call, Map<String, String> q, JSONObject out) {
		switch (call) {
		case "getRoomState": {
			long roomId = num(q, "RoomID");
			Map<Integer, Long> state = inner(states, roomId);
			JSONArray array = new JSONArray();
			for (int type : types(q)) {
				if (type >= 9 && type <= 12) {
					Long value = state.get(type);
					array.add(data(type, le(value == null ? 0 : value)));
				}
			}
			out.put("RoomID", roomId);
			out.put("StateArray", array);
			return OK;
		}
		case "getRoomConfig": {
			long roomId = num(q, "RoomID");
			Map<Integer, byte[]> config = inner(configs, roomId);
			JSONArray array = new JSONArray();
			for (int type : types(q)) {
				if (config.containsKey(type)) {
					array.add(data(type, config.get(type)));
				}
			}
			out.put("RoomID", roomId);
			out.put("ConfigArray", array);
			return OK;
		}
		case "modifyRoomConfig": {
			long roomId = num(q, "RoomID");
			int type = (int) num(q, "Type");
			int len = (int) num(q, "Len");
			// a base64 value has no spaces: a "+" sent unescaped arrives as one
			byte[] bytes = Base64.getDecoder().decode(text(q, "Data").replace(' ', '+'));
			if (roomId <= 0 || len < 0 || bytes.length < len) {
				return BAD_PARAM;
			}
			inner(configs, roomId).put(type, Arrays.copyOf(bytes, len));
			return OK;
		}
		case "getManagerUserList": {
			long roomId = num(q, "RoomID");
			page(new ArrayList<JSONObject>(inner(managers, roomId).values()), (int) num(q, "LastIndex"), MANAGER_PAGE, "UserArray", out);
			out.put("RoomID", roomId);
			return OK;
		}
		case "addManagerUser": {
			long roomId = num(q, "RoomID"), userId = num(q, "UserID"), roleId = num(q, "RoleID");
			if (roomId < 0 || userId <= 0 || roleId <= 0) {
				return BAD_PARAM;
			}
			JSONObject m = new JSONObject(true);
			m.put("UserID", userId);
			m.put("RoleID", roleId);
			m.put("Name", text(q, "Name"));
			m.put("CreateTime", System.currentTimeMillis());
			m.put("Detail", q.get("Detail"));
			m.put("OptUserID", num(q, "OptUserID"));
			inner(managers, roomId).put(userId, m);
			return OK;
		}
		case "deleteManagerUser": {
			Map<Long, JSONObject> room = inner(managers, num(q, "RoomID"));
			long userId = num(q, "UserID");
			JSONObject m = room.get(userId);
			if (m == null || m.getLongValue("RoleID") != num(q, "RoleID")) {
				return FAILED;
			}
			room.remove(userId);
			return OK;
		}
		case "getBlackIPList":
		case "getBlackUserList": {
			long roomId = num(q, "RoomID");
			boolean ip = call.equals("getBlackIPList");
			List<JSONObject> rows = live(ip ? inner(blackIps, roomId).values() : inner(blackUsers, roomId).values(), null, 0);
			page(rows, (int) num(q, "LastIndex"), BLACK_PAGE, ip ? "IPArray" : "UserArray", out);
			out.put("RoomID", roomId);
			out.put("Total", rows.size());
			return OK;
		}
		case "getBlackIP":
		case "getBlackUser": {
			long roomId = num(q, "RoomID");
			boolean ip = call.equals("getBlackIP");
			String key = ip ? "IP" : "UserID";
			if (!ip) {
				num(q, "OptUserID");
			}
			List<JSONObject> rows = live(ip ? inner(blackIps, roomId).values() : inner(blackUsers, roomId).values(), key, num(q, key));
			JSONArray array = new JSONArray();
			if (!rows.isEmpty()) {
				array.add(rows.get(0));
			}
			out.put("RoomID", roomId);
			out.put(ip ? "IPArray" : "UserArray", array);
			out.put("Index", 0);
			out.put("Total", array.size());
			return OK;
		}
		case "addBlackIP": {
			long roomId = num(q, "RoomID"), ip = num(q, "IP"), end = num(q, "EndTime");
			long now = System.currentTimeMillis();
			if (roomId <= 0 || ip <= 0 || end <= now) {
				return BAD_PARAM;
			}
			JSONObject row = new JSONObject(true);
			row.put("IP", ip);
			row.put("CreateTime", now);
			row.put("EndTime", end);
			row.put("Detail", text(q, "Detail"));
			row.put("Len", num(q, "Len"));
			row.put("OptUserID", num(q, "OptUserID"));
			inner(blackIps, roomId).put(ip, row);
			return OK;
		}
		case "addBlackUser": {
			long roomId = num(q, "RoomID"), userId = num(q, "UserID");
			long create = num(q, "CreateTime"), end = num(q, "EndTime");
			if (roomId <= 0 || userId <= 0 || end <= create) {
				return BAD_PARAM;
			}
			JSONObject row = new JSONObject(true);
			row.put("UserID", userId);
			row.put("IP", num(q, "IP"));
			row.put("MacAddr", text(q, "MacAddr"));
			row.put("CreateTime", create);
			row.put("EndTime", end);
			row.put("Detail", text(q, "Detail"));
			row.put("Len", num(q, "Len"));
			row.put("OptUserID", num(q, "OptUserID"));
			inner(blackUsers, roomId).put(userId + "/" + row.getLong("IP") + "/" + row.getString("MacAddr"), row);
			return OK;
		}
		case "deleteBlackIP": {
			num(q, "OptUserID");
			return inner(blackIps, num(q, "RoomID")).remove(num(q, "IP")) == null ? FAILED : OK;
		}
		case "deleteBlackUser": {
			num(q, "OptUserID");
			long userId = num(q, "UserID");
			boolean removed = false;
			for (Iterator<JSONObject> it = inner(blackUsers, num(q, "RoomID")).values().iterator(); it.hasNext();) {
				if (it.next().getLongValue("UserID") == userId) {
					it.remove();
					removed = true;
				}
			}
			return removed ? OK : FAILED;
		}
		case "GetFansInfo": {
			Map<Long, JSONObject> ofUser = inner(fans, num(q, "UserID"));
			JSONArray array = new JSONArray();
			for (String anchor : text(q, "StarNumber").split(",")) {
				JSONObject f = ofUser.get(Long.parseLong(anchor.trim()));
				if (f != null) {
					array.add(f);
				}
			}
			if (array.isEmpty()) {
				return NO_FANS;
			}
			out.put("FansArray", array);
			return OK;
		}
		case "GetUserConfig": {
			long userId = num(q, "UserID");
			Map<Integer, Long> config = inner(userConfigs, userId);
			JSONArray array = new JSONArray();
			for (int type : types(q)) {
				if (config.containsKey(type)) {
					array.add(data(type, le(config.get(type))));
				}
			}
			out.put("UserID", userId);
			out.put("ConfigArray", array);
			return OK;
		}
		default:
			return -1;
		}
	}

	/** What the platform would know without a client telling it. */
	private int tell(String call, Map<String, String> q) {
		switch (call) {
		case "putRoomState":
			inner(states, num(q, "RoomID")).put((int) num(q, "Type"), num(q, "Value"));
			return OK;
		case "putUserConfig":
			inner(userConfigs, num(q, "UserID")).put((int) num(q, "Type"), num(q, "Value"));
			return OK;
		case "putFans": {
			JSONObject f = new JSONObject(true);
			f.put("StarNumber", num(q, "StarNumber"));
			f.put("FansLevel", num(q, "FansLevel"));
			f.put("Intimacy", num(q, "Intimacy"));
			inner(fans, num(q, "UserID")).put(f.getLong("StarNumber"), f);
			return OK;
		}
		default:
			return -1;
		}
	}

	private static <K, V> Map<K, V> inner(Map<Long, Map<K, V>> outer, long id) {
		Map<K, V> map = outer.get(id);
		if (map == null) {
			map = new LinkedHashMap<K, V>();
			outer.put(id, map);
		}
		return map;
	}

	private static void page(List<JSONObject> rows, int from, int size, String name, JSONObject out) {
		if (from < 0) {
			throw new IllegalArgumentException("LastIndex");
		}
		int to = Math.min(rows.size(), from + size);
		out.put(name, new JSONArray(new ArrayList<Object>(from < to ? rows.subList(from, to) : new ArrayList<JSONObject>())));
		out.put("Index", to < rows.size() ? to : 0);
	}

	/** The rows not yet ended, all or those whose field key equals value. */
	private static List<JSONObject> live(Collection<JSONObject> rows, String key, long value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			if (row.getLongValue("EndTime") > System.currentTimeMillis() && (key == null || row.getLongValue(key) == value)) {
				list.add(row);
			}
		}
		return list;
	}

	private static JSONObject data(int type, byte[] bytes) {
		JSONObject item = new JSONObject(true);
		item.put("Type", type);
		item.put("DataLen", bytes.length);
		item.put("Data", Base64.getEncoder().encodeToString(bytes));
		return item;
	}

	private static byte[] le(long value) {
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
	}

	private static List<Integer> types(Map<String, String> q) {
		List<Integer> list = new ArrayList<Integer>();
		for (String t : text(q, "Type").split(",")) {
			list.add(Integer.parseInt(t.trim()));
		}
		return list;
	}

	private static long num(Map<String, String> q, String key) {
		return Long.parseLong(text(q, key).trim());
	}

	private static String text(Map<String, String> q, String key) {
		String value = q.get(key);
		if (value == null) {
			throw new IllegalArgumentException(key);
		}
		return value;
	}
}
