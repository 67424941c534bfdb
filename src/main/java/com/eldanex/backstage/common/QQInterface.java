/*
 * Wraps the remote HTTP endpoints that register anchors, send online notices and keep group
 * records, plus a user-id check and a fans-group key lookup. Each call builds a string map, sends
 * it through HTTPUtil or HTTP to a URL read from PropertyFactory, and parses the JSON reply with
 * fastjson. Except for the user-id check, a non-zero reply code becomes a ManagerException. The
 * class is a lazily created singleton that reads its token and app id from properties once, when
 * the instance is built, and adds them to the add, update, delete and group requests. Saving a
 * group first looks it up, then either creates it or modifies it with the anchor list.
 */
package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.AnchorHallPop;
import com.eldanex.backstage.model.RDCRoomManageDB.Room;
import com.eldanex.backstage.model.SignInfo;
import com.eldanex.backstage.util.HTTP;
import com.eldanex.backstage.util.HTTPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snowframework.core.util.StringUtil;

public class QQInterface {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a reference to an
	 * instance that is not fully built.
	 */
	private static volatile QQInterface instance = null;

	/**
	 * Checks for null both outside and inside the lock, so the lock is taken only until the
	 * instance exists.
	 */
	public static QQInterface getInstance() {
		if (instance == null) {
			// A string literal is interned, so every caller synchronizes on the same monitor.
			synchronized ("QQInterface") {
				if (instance == null) {
					System.out.println(new QQInterface());
					instance = new QQInterface();
					System.out.println(instance);
				}
			}
		}
		return instance;

	}

	private QQInterface() {

	}

	/**
	 * Field initializers run in declaration order, so prop must stay above TK and APPID; moved
	 * below them, it would still be null when they read it and construction would throw.
	 */
	private PropertyFactory prop = PropertyFactory.getInstance();
	private Logger logger = Logger.getLogger(QQInterface.class);

	/**
	 * Read once per instance, so a property changed later is not seen until a new instance is
	 * built.
	 */
	private String TK = prop.get("intf.qq.token");
	private String APPID = prop.get("intf.qq.appid");

	// Copy of the request parameters with the token hidden, for logging
	private Map<String, String> hideToken(Map<String, String> param) {
		// Works on a copy so the log shows a masked token while the original map still sends the
		// real one.
		Map<String, String> copy = new HashMap<String, String>(param);
		if (copy.containsKey("tk")) {
			copy.put("tk", "***");
		}
		return copy;
	}

	/**
	 * 检查qiqi_id
	 * @param userId
	 * @return
	 */
	public boolean checkUserId(long userId){
		// The user id is appended directly to the configured URL, so that property must end where
		// the id belongs.
		String resp = HTTPUtil.get(prop.get("intf.pub.chkQiQiID")+userId);
		logger.debug("checkUserId>>" + resp);
		if (!StringUtil.isEmpty(resp)) {
			JSONObject jsonObject = JSON.parseObject(resp);
			// Only state 0 counts as valid; an empty or null reply falls through to false.
			if (jsonObject.getInteger("state") == 0) {
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * 主播上线
	 * 
	 * @return
	 */
	public boolean anchorOnline(AnchorHallPop user,long roomId,int state) {
		
		Map<String, String> param = new HashMap<String, String>();

		int retFlag;
		String retMsg;
		String openid = "";
		try {
			// The configured URL must already contain a query string, because "&id=" is appended.
			// A state of 1 supplies the openid; any other state leaves it empty and the notice is
			// still sent. A network, parse or missing-field failure here becomes a
			// ManagerException.
			JSONObject json = JSON.parseObject(HTTPUtil.get(prop.get("intf.report_openid")+"&id="+user.getAnchorQiId()));
			retFlag = json.getInteger("state");
			if(retFlag == 1){
				openid  = json.getString("id");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ManagerException("查询主播openId失败");
		}

		param.put("anchor_name",user.getNickname()+"");
		param.put("group_code", roomId+"");
		param.put("online_status", state+"");
		param.put("openid", openid+"");
		param.put("pic_url", user.getPicUrlTip());
		param.put("level", "1");
		param.put("type","1");

		logger.debug("param->" + param);
		// Unlike the add, update and delete calls, this request carries no appid or tk.
		String resp = HTTPUtil.post(prop.get("intf.qq.anchor_online_notice"), param);

		logger.debug("updateAnchor>>" + resp);
		// A null reply yields false; a reply with a non-zero retcode throws with the tips text, so
		// false means only that no reply arrived.
		if (resp != null) {
			JSONObject json = JSON.parseObject(resp);
			retFlag = json.getInteger("retcode");
			retMsg = json.getString("tips");

			if (retFlag == 0) {
				return true;
			}

			throw new ManagerException(retMsg);

		}

		return false;
	}

	/**
	 * 添加QQS主播
	 * 
	 * @return
	 */
	public boolean addAnchor(AnchorHallPop user) throws ManagerException {

		Map<String, String> param = new HashMap<String, String>();

		int retFlag;
		String retMsg;

		// AnchorLebel is always sent, as an empty string when there is no label, while AnchorTag
		// is left out entirely when tags are empty.
		if (StringUtil.isEmpty(user.getLabel())) {
			param.put("AnchorLebel", "");
		} else {
			param.put("AnchorLebel", user.getLabel());
		}
		param.put("AnchorName", user.getNickname());
		param.put("AnchorNo",user.getQq()+"");
		// Sex code 10120 maps to "0" and every other value maps to "1".
		param.put("AnchorSex", user.getSex() == 10120 ? "0" : "1");
		if (StringUtil.isNotEmpty(user.getTags())) {
			param.put("AnchorTag", user.getTags());
		}

		// Builds the JSON array text by hand with the values inserted unchanged. For example,
		// large "a.jpg", medium "b.jpg" and tip "c.jpg" give ["a.jpg","b.jpg","c.jpg"].
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("\"").append(user.getPicUrlL()).append("\",");
		sb.append("\"").append(user.getPicUrlM()).append("\",");
		sb.append("\"").append(user.getPicUrlTip()).append("\"");
		sb.append("]");

		param.put("PicUrl", sb.toString());
		param.put("Weight", user.getWeigth()+"");
		param.put("appid", APPID);
		param.put("tk", TK);

		logger.debug("param->" + hideToken(param));
		String resp = HTTPUtil.post(prop.get("intf.qq.svcid.create_anchor_info"), param);

		logger.debug("addAnchor>>" + resp);
		if (resp != null) {
			JSONObject json = JSON.parseObject(resp);
			retFlag = json.getInteger("retcode");
			retMsg = json.getString("tips");

			if (retFlag == 0) {
				return true;
			}

			throw new ManagerException(retMsg);

		}

		return false;
	}

	/**
	 * 删除QQS主播
	 * 
	 * @return
	 */
	public boolean deleteAnchor(AnchorHallPop user) throws ManagerException {

		Map<String, String> param = new HashMap<String, String>();

		int retFlag;
		String retMsg;

		// Delete sends only the QQ number, the weight and the credentials.
		param.put("AnchorNo",user.getQq()+"");
		param.put("Weight", user.getWeigth()+"");
		param.put("appid", APPID);
		param.put("tk", TK);

		logger.debug("param->" + hideToken(param));
		String resp = HTTPUtil.post(prop.get("intf.qq.svcid.del_anchor_info"), param);

		logger.debug("updateAnchor>>" + resp);
		if (resp != null) {
			JSONObject json = JSON.parseObject(resp);
			retFlag = json.getInteger("retcode");
			retMsg = json.getString("tips");

			if (retFlag == 0) {
				return true;
			}

			throw new ManagerException(retMsg);

		}

		return false;
	}

	/**
	 * 更新QQS主播
	 * 
	 * @return
	 */
	public boolean updateAnchor(AnchorHallPop user) throws ManagerException {

		Map<String, String> param = new HashMap<String, String>();

		int retFlag;
		String retMsg;

		// Same parameter layout as addAnchor, sent to the modify endpoint, so a change to one
		// request usually belongs in the other.
		if (StringUtil.isEmpty(user.getLabel())) {
			param.put("AnchorLebel", "");
		} else {
			param.put("AnchorLebel", user.getLabel());
		}
		param.put("AnchorName", user.getNickname());
		param.put("AnchorNo", user.getQq()+"");
		param.put("AnchorSex", user.getSex() == 10120 ? "0" : "1");
		if (StringUtil.isNotEmpty(user.getTags())) {
			param.put("AnchorTag", user.getTags());
		}

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("\"").append(user.getPicUrlL()).append("\",");
		sb.append("\"").append(user.getPicUrlM()).append("\",");
		sb.append("\"").append(user.getPicUrlTip()).append("\"");
		sb.append("]");

		param.put("PicUrl", sb.toString());
		param.put("Weight",user.getWeigth()+"");
		param.put("appid", APPID);
		param.put("tk", TK);

		logger.debug("param->" + hideToken(param));
		String resp = HTTPUtil.post(prop.get("intf.qq.svcid.modify_anchor_info"), param);

		logger.debug("updateAnchor>>" + resp);
		if (resp != null) {
			JSONObject json = JSON.parseObject(resp);
			retFlag = json.getInteger("retcode");
			retMsg = json.getString("tips");

			if (retFlag == 0) {
				// 更新主播资料
				return true;
			}

			throw new ManagerException(retMsg);

		}

		return false;
	}

	// --------------------------------QQ天天群相关--------------------------------------
	/**
	 * 调用腾讯的天天群接口
	 * 
	 * @param room
	 * @throws ManagerException
	 */
	public void save_tiantian_group(Room room, List<SignInfo> signList) {
		try {
			// GroupCode不存在时表示新建
			Map<String, String> group_info = get_tiantian_group_info(room.getRoom_id());
			// Null means the service returned no GroupCode for this room id. The sign list is used
			// only when modifying.
			if (group_info == null) {
				create_tiantian_group(room);
			} else {
				modify_tiantian_group(room, signList);
			}
		} catch (ManagerException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new ManagerException("调用天天群接口失败:" + e.getMessage());
		}

	}

	public Map<String, String> get_tiantian_group_info(Long GroupCode) {
		String url = prop.get("intf.qq.group_get_info");

		Map<String, String> map = new HashMap<String, String>();
		map.put("GroupCode", GroupCode.toString());
		map.put("appid", APPID);
		map.put("tk", TK);

		String result_json = HTTPUtil.post(url, map);
		logger.info("[get_tiantian_group_info]" + result_json);
		JSONObject jsonObject = JSON.parseObject(result_json);
		// A non-zero retcode throws, but a successful reply without a GroupCode returns null,
		// which save_tiantian_group treats as "create".
		if (jsonObject.getInteger("retcode") != 0) {
			throw new ManagerException("获取天天群信息失败，code：" + jsonObject.getInteger("retcode"));
		}
		JSONObject result = jsonObject.getJSONObject("result");
		logger.info("result:" + result.toJSONString());
		String groupCode = result.getString("GroupCode");
		if (StringUtil.isEmpty(groupCode)) {
			return null;
		}
		Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("GroupFace", result.getString("GroupFace"));
		retMap.put("GroupName", result.getString("GroupName"));
		retMap.put("GroupMemo", result.getString("GroupMemo"));
		retMap.put("GroupCreateTime", result.getString("GroupCreateTime"));
		retMap.put("msg", result.getString("msg"));
		retMap.put("GroupFlag", result.getString("GroupFlag"));
		retMap.put("GroupCode", result.getString("GroupCode"));
		retMap.put("DelFlag", result.getString("DelFlag"));
		retMap.put("MasterFlag", result.getString("MasterFlag"));
		retMap.put("LastModifyTime", result.getString("LastModifyTime"));
		retMap.put("Tag", result.getString("Tag"));
		retMap.put("GroupOwnerUin", result.getString("GroupOwnerUin"));
		retMap.put("GroupCategory", result.getString("GroupCategory"));
		// Anchors is added only when present, as JSON text. The other keys are always put,
		// possibly with null values.
		if (result.getJSONArray("Anchors") != null) {
			retMap.put("Anchors", result.getJSONArray("Anchors").toJSONString());
		}
		return retMap;
	}

	private void create_tiantian_group(Room room) {
		// Names longer than 30 UTF-16 units are cut to the first 30; a 42-unit name keeps units 0
		// to 29.
		String GroupName = room.getName().length() > 30 ? room.getName().substring(0, 30) : room.getName();
		try {

			// HTTPUtil.post percent-encodes every value as UTF-8. A null category or memo throws
			// here and ends in the generic error.
			String GroupCategory = room.getGroup_category().toString();
			String memo = room.getGroup_memo().toString();

			String url = prop.get("intf.qq.group_create");
			Map<String, String> map = new HashMap<String, String>();
			map.put("GroupCategory", GroupCategory);
			map.put("GroupCode", room.getRoom_id().toString());
			// GroupFace and Tag are sent only when non-empty, and GroupFlag is always "0".
			if (!StringUtil.isEmpty(room.getPhoto_path())) {
				map.put("GroupFace", room.getPhoto_path());
			}
			map.put("GroupFlag", "0");
			map.put("GroupMemo", memo);
			map.put("GroupName", GroupName);
			map.put("GroupOwnerUin", "81239666");
			if (StringUtil.isNotEmpty(room.getTag())) {
				map.put("Tag", room.getTag());
			}
			map.put("appid", APPID);
			map.put("tk", TK);
			logger.info("[create_tiantian_group_map]" + hideToken(map).toString());
			String result_json = HTTPUtil.post(url, map);
			logger.info("[create_tiantian_group]" + result_json);
			JSONObject jsonObject = JSON.parseObject(result_json);
			// The ManagerException thrown here is caught just below and replaced by a generic
			// message, so the retcode appears only in the error log.
			if (jsonObject.getInteger("retcode") != 0) {
				throw new ManagerException("创建天天群信息失败，code：" + jsonObject.getInteger("retcode"));
			}
		} catch (Exception e) {
			// Every failure in this method, including the retcode check, is logged and then
			// rethrown as a ManagerException with a fixed message.
			logger.error(e, e);
			throw new ManagerException("创建天天群异常");
		}
	}

	private void modify_tiantian_group(Room room, List<SignInfo> signList) {
		try {
			String GroupName = room.getName().length() > 30 ? room.getName().substring(0, 30) : room.getName();
			String GroupCategory = room.getGroup_category().toString();
			String GroupMemo = room.getGroup_memo().toString();// 群介绍
			String url = prop.get("intf.qq.group_modify");
			Map<String, String> map = new HashMap<String, String>();
			// Anchors is always sent, and it is "[]" when there are no signs.
			map.put("Anchors", anchorToJsonString(signList));
			map.put("GroupCategory", GroupCategory);
			map.put("GroupCode", room.getRoom_id().toString());
			if (!StringUtil.isEmpty(room.getPhoto_path())) {
				map.put("GroupFace", room.getPhoto_path());
			}
			map.put("GroupFlag", "0");
			map.put("GroupMemo", GroupMemo);// 群说明即群介绍
			map.put("GroupName", GroupName);// 群名称
			map.put("GroupOwnerUin", "81239666");
			if (StringUtil.isNotEmpty(room.getTag())) {
				map.put("Tag", room.getTag());
			}
			map.put("appid", APPID);
			map.put("tk", TK);
			logger.info("[modify_tiantian_group_map]" + hideToken(map));
			String result_json = HTTPUtil.post(url, map);
			logger.info("[modify_tiantian_group]" + result_json);
			JSONObject jsonObject = JSON.parseObject(result_json);
			if (jsonObject.getInteger("retcode") != 0) {
				throw new ManagerException("修改天天群信息失败，code：" + jsonObject.getInteger("retcode"));
			}
		} catch (Exception e) {
			// As in create, any failure, including a non-zero retcode, reaches the caller only as
			// the fixed message.
			logger.error(e, e);
			throw new ManagerException("修改天天群异常");
		}
	}

	private String anchorToJsonString(List<SignInfo> signList) {
		JSONArray array = new JSONArray();
		// A null or empty list gives "[]". Each sign becomes an object with an empty face and its
		// anchor_qiqiId as uin, so two signs give a two-element array.
		if (signList != null && signList.size() > 0) {
			for (SignInfo signInfo : signList) {
				JSONObject obj = new JSONObject();
				obj.put("face", "");
				obj.put("uin", signInfo.getAnchor_qiqiId());
				array.add(obj);
			}
		}
		return array.toJSONString();
	}

	public String getFansGroupNoCode(String fansGroupNo) {
		String action = prop.get("intf.qq.wpa_get");
		Map<String, String> map = new HashMap<String, String>();
		map.put("flag", "3");
		map.put("guin", fansGroupNo);
		logger.info("getfansGroupNoCode_action:" + action + map);
		// Sent through HTTP.cgi_post rather than HTTPUtil, with no app id or token.
		String json = HTTP.getInstance().cgi_post(action, map);
		logger.info("getfansGroupNoCode_result:" + json);
		JSONObject jsonObj = JSON.parseObject(json);
		if (jsonObj != null) {
			Integer result = Integer.valueOf(jsonObj.get("retcode").toString());

			if (result.intValue() == 0) {
				// Converting to a string and parsing again accepts "result" whether it arrives as
				// a nested object or as a JSON string.
				JSONArray nameList = JSON.parseObject(String.valueOf(jsonObj.get("result"))).getJSONArray("data");

				if ((nameList != null) && (nameList.size() > 0)) {
					// Only the key of the first data entry is returned.
					return nameList.getJSONObject(0).get("key").toString();
				}
				throw new ManagerException("获取粉丝群号" + fansGroupNo + "code未找到data");
			}

			throw new ManagerException("获取粉丝群号" + fansGroupNo + "code错误：" + result);
		}

		// Reached when parsing yields null, for example on an empty reply.
		throw new ManagerException("获取粉丝群号" + fansGroupNo + "code结果为空");
	}

}
