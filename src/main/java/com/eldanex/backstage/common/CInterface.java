/*
 * Wraps a remote room service behind HTTP GET calls, using endpoint URLs, ClientID and ClientKey
 * read from PropertyFactory. Each method builds a query string, logs it, sends it, parses the JSON
 * reply with fastjson and counts Result 0 as success. Reads decode each item's Base64 Data with a
 * per-type argument, and config writes encode their payload with Base64.encodeSourceByte. Most
 * failures come back as an empty list, false, "" or null, but roomManagerList throws
 * ManagerException. Fan info is cached in Redis, and one lazily created instance serves all
 * callers through getInstance.
 */
package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomConfig;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomManager;
import com.eldanex.backstage.model.RDCRoomManageDB.RoomState;
import com.eldanex.backstage.redis.JedisUtil;
import com.eldanex.backstage.util.Base64;
import com.eldanex.backstage.util.Bytes2;
import com.eldanex.backstage.util.HTTP;
import com.eldanex.base.util.HttpUtil;
import com.eldanex.community.qiqi.proxy.jna.ReportCheckService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snowframework.core.util.StringUtil;

/**
 * 
 * Description:获取room系统数据
 */
public class CInterface {
	private static final Logger logger = Logger.getLogger(CInterface.class);
	/**
	 * Set once by getInstance; the class keeps no other state, so sharing one instance across
	 * callers carries no per-call data.
	 */
	private static  CInterface instance;
	/**
	 * Double-checked creation that locks on the string literal "CInterface"; literals are
	 * interned, so every caller locks the same object.
	 */
	public static  CInterface getInstance(){
		if(instance == null){
			synchronized("CInterface"){
				if(instance == null){
					instance= new CInterface();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CInterface() {
	}

	/**
	 * The keys of types are the state Type ids to request, and each value is the second argument
	 * passed to Base64.decode for that type's Data. types must be non-empty, because substring(1)
	 * on an empty string throws. Returns an empty list when the reply is empty, has no StateArray,
	 * or carries a non-zero Result.
	 */
	public List<RoomState> getRoomState(long roomId,Map<Integer,Integer> types) throws IOException{
		
		List<RoomState> list = new ArrayList<RoomState>();
		RoomState roomState = new RoomState();
		roomState.setRoomId(roomId);
		//房间id，状态类型。
		String typeStr = "";
		// Builds ",3,7" for keys 3 and 7 in HashMap iteration order; the leading comma is cut off
		// below to give "3,7".
		for(Integer type :types.keySet()){
			typeStr += "," + type;
		}
		typeStr = typeStr.substring(1);
		roomState.setType(typeStr);
		
		StringBuilder action = new StringBuilder(PropertyFactory.getInstance().get("room.getRoomState"));
		action.append("?RoomID=").append(roomId).append("&Type=").append(typeStr)
		.append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID"))
		.append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
		logger.info("getRoomState_action:"+action);
		// A null or empty body is the only transport-failure signal checked here; any other body
		// goes to the JSON parser.
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("getRoomState_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间状态"));
			return list;
		}
		JSONObject obj = JSONObject.parseObject(json);
		// getIntValue yields 0 when Result is absent, so a reply without Result is treated as
		// success.
		int result = obj.getIntValue("Result");
		if(result == 0){
			JSONArray array = obj.getJSONArray("StateArray");
			if(null == array){
				return list;
			}
			for(int i= 0;i<array.size();i++){
				// A fresh object is made for each array item, so every list entry is independent.
				roomState = new RoomState();
				JSONObject item = array.getJSONObject(i);
				
				int type = item.getIntValue("Type");
				roomState.setType(type+"");
				roomState.setDataLen(item.getInteger("DataLen"));
				// Decoding uses the argument registered for the Type the server echoes back, so a
				// reply's Type has to be one of the requested keys.
				roomState.setData(Base64.decode(item.getString("Data"), types.get(type)));
				// RoomID comes from the top-level reply rather than from the item, so all entries
				// share it.
				roomState.setRoomId(obj.getLong("RoomID"));
				list.add(roomState);
			}
		}else{
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间状态", json, result));
		}
		return list;
	}
	
	
	/**
	 * 
	 * Description:获取房间配置信息
	 *  @param roomId
	 *  @param types
	 * @return List 
	 * @throws IOException
	 */
	public List<RoomConfig> getRoomConfig(long roomId,  Map<Integer,Integer> types) throws IOException{
		// Follows the same steps as getRoomState, but against the room.getRoomConfig endpoint and
		// its ConfigArray; the same non-empty requirement on types applies.
		List<RoomConfig> list = new ArrayList<RoomConfig>();
		RoomConfig config = new RoomConfig();
		config.setRoomId(roomId);
		
		//房间id，状态类型。
		String typeStr = "";
		for(Integer type :types.keySet()){
			typeStr += "," + type;
		}
		// Same join as getRoomState: keys 3 and 7 give "3,7".
		typeStr = typeStr.substring(1);
		
		config.setType(typeStr);
		// 请求路径 发送请求
		String action =String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s",
				PropertyFactory.getInstance().get("room.getRoomConfig"), PropertyFactory.getInstance().get("ClientID"), PropertyFactory.getInstance().get("ClientKey"), roomId, typeStr);
		logger.info("getRoomConfig_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("getRoomConfig_result:" + json);
		
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间配置"));
			return list;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result == 0){
			JSONArray array = obj.getJSONArray("ConfigArray");
			if(null == array){
				return list;
			}
			for(int i = 0;i<array.size();i++){
				JSONObject item = array.getJSONObject(i);
				int type = item.getIntValue("Type");
				config = new RoomConfig();
				config.setType(type+"");
				config.setDataLen(item.getInteger("DataLen"));
				config.setData(Base64.decode(item.getString("Data"), types.get(type)));
				config.setRoomId(obj.getLong("RoomID"));
				list.add(config);
			}
		}else{
			//出现其他错误提示信息
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间配置", json, result));
		}
		return list;
	}

	/**
	 * 开启房间
	 * @param roomId
	 * @return
	 */
	public boolean openRoom(long roomId) {
		// Open sends the one-byte value "0" (close sends "1"), so Len is 1.
		String data = "0";
		// Index 0 of each ROOM_CONFIG_* pair is the config Type sent, and index 1 is the value
		// handed to the Base64 encoder. Every config write in this class uses this pairing.
		String base64Str = Base64.encodeSourceByte(data, CInterfaceCommon.ROOM_CONFIG_OPEN_CLOSE[1]);
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s&Len=%s&Data=%s", 
				PropertyFactory.getInstance().get("room.modifyRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, 
				CInterfaceCommon.ROOM_CONFIG_OPEN_CLOSE[0],data.getBytes().length,base64Str) ;
		logger.info("openRoom_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("openRoom_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("开启房间"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("开启房间", json, result));
		}
		// True only when Result is 0, which includes a reply with no Result field at all.
		return result==0;
	}

	/**
	 * Same request as openRoom, with the single-byte value "1" in place of "0".
	 */
	public boolean closeRoom(long roomId) {
		String data = "1";
		String base64Str = Base64.encodeSourceByte(data, CInterfaceCommon.ROOM_CONFIG_OPEN_CLOSE[1]);
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s&Len=%s&Data=%s", 
				PropertyFactory.getInstance().get("room.modifyRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, 
				CInterfaceCommon.ROOM_CONFIG_OPEN_CLOSE[0],data.getBytes().length,base64Str) ;
		logger.info("closeRoom_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("closeRoom_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("关闭房间"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("关闭房间", json, result));
		}
		return result==0;
	}

	/**
	 * Requests only the password config Type and returns the decoded Data of the first ConfigArray
	 * item. Returns "" on an empty reply, a missing or empty array, or a non-zero Result; that
	 * last case is not logged here.
	 */
	public String getRoomPassword(Long roomId) {
		String action =String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s",
				PropertyFactory.getInstance().get("room.getRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, 
				CInterfaceCommon.ROOM_CONFIG_PASSWORD[0]);
		logger.info("getRoomConfig_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("getRoomConfig_result:" + json);
		if(null == json || "".equals(json)){
			logger.error("获取房间密码失败");
			return "";
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result == 0){
			JSONArray array = obj.getJSONArray("ConfigArray");
			if(null == array){
				return "";
			}
			// The return inside the loop means only the first item is ever read.
			for(int i = 0;i<array.size();i++){
				JSONObject item = array.getJSONObject(i);
				String password = Base64.decode(item.getString("Data"), CInterfaceCommon.ROOM_CONFIG_PASSWORD[1]);
				logger.info("房间密码已获取");
				return password;
			}
		}
		return "";
	}

	public boolean updateRoomPassword(long roomId, String password) {
		if(password==null){
			password="";
		}
		// A null password has already become "" at this point, so clearing a password sends empty
		// data.
		String base64Str = Base64.encodeSourceByte(password, CInterfaceCommon.ROOM_CONFIG_PASSWORD[1]);
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s&Len=%s&Data=%s", 
				PropertyFactory.getInstance().get("room.modifyRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, 
				CInterfaceCommon.ROOM_CONFIG_PASSWORD[0],password.getBytes().length,base64Str) ;
		logger.info("updateRoomPassword_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("updateRoomPassword_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("修改房间密码"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("修改房间密码", json, result));
		}
		return result==0;
	}

	/**
	 * LastIndex is passed through as the paging cursor. The result map always holds the four lists
	 * under mainList, depuyList, anchorList and managerList, even when they are empty, plus Index
	 * whenever UserArray is present. An empty reply or a non-zero Result throws ManagerException
	 * instead of returning.
	 */
	public Map<String,Object> roomManagerList(Long roomId,int LastIndex) {
		Map<String,Object> map = new HashMap<String,Object>();
		List<RoomManager> mainList = new ArrayList<RoomManager>();
		List<RoomManager> depuyList = new ArrayList<RoomManager>();
		List<RoomManager> anchorList = new ArrayList<RoomManager>();
		List<RoomManager> managerList = new ArrayList<RoomManager>();
		map.put("mainList", mainList);
		map.put("depuyList", depuyList);
		map.put("anchorList", anchorList);
		map.put("managerList", managerList);
		String action =String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&LastIndex=%s",
				PropertyFactory.getInstance().get("room.getManagerUserList"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, LastIndex);
		logger.info("roomManagerList_action:"+action);
		// Wall-clock timing of the call, written into the result log line as cost in milliseconds.
		long t1 = new Date().getTime();
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("cost="+(new Date().getTime()-t1)+" roomManagerList_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间管理列表"));
			//重要接口失败监控
			ReportCheckService.addMonitor(2256, 1);
			throw new ManagerException(CInterfaceCommon.getCErrorInfo("获取房间管理列表"));
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result == 0){
			JSONArray array = obj.getJSONArray("UserArray");
			if(null == array){
				return map;
			}
			// Index is stored before the loop, so it is present even when UserArray is empty; the
			// reply must contain Index whenever it contains UserArray.
			map.put("Index", Integer.valueOf(obj.get("Index").toString()));
			for(int i = 0;i<array.size();i++){
				JSONObject item = array.getJSONObject(i);
				RoomManager roomManager = new RoomManager();
				roomManager.setUserId(item.getLongValue("UserID"));
				roomManager.setRoleId(item.getLongValue("RoleID"));
				roomManager.setRoomId(obj.getLong("RoomID"));
				roomManager.setName(item.getString("Name"));
				// Each entry also carries this page's Index, so a caller can page on from any
				// single manager.
				roomManager.setLastIndex(obj.getIntValue("Index"));
				roomManager.setCreateTime(item.getLongValue("CreateTime"));
				roomManager.setDetail(item.getString("Detail"));
				// RoleID is read a second time as an int for the switch; a role matching none of
				// the four constants lands in no list and is dropped.
				int  roleId = item.getIntValue("RoleID");
				switch(roleId){
					case CInterfaceCommon.ROOM_ROLE_MANAGER:
						managerList.add(roomManager);
						break;//普通管理员
					case CInterfaceCommon.ROOM_ROLE_ANCHOR:
						anchorList.add(roomManager);
						break;//大厅主播
					case CInterfaceCommon.ROOM_ROLE_DEPUTY:
						depuyList.add(roomManager);
						break;//副球长
					case CInterfaceCommon.ROOM_ROLE_MAIN:
						mainList.add(roomManager);
						break;//主球长
				}
			}
			//重要接口成功监控
			ReportCheckService.addMonitor(2257, 1);
		}else{
			//出现其他错误提示信息
			logger.error(CInterfaceCommon.getCErrorInfo("获取房间管理列表", json, result));
			//重要接口失败监控
			ReportCheckService.addMonitor(2256, 1);
			throw new ManagerException(CInterfaceCommon.getCErrorInfo("获取房间管理列表"));
		}
		return map;
	}

	/**
	 * RoomID is always sent as 0 here. NameLen is the character count of the unencoded name, the
	 * name itself is sent URL-encoded, and name must not be null.
	 */
	public boolean addSuperManager(Long userId,String name,Long roleId,Long optUserId) {
		// For userId 42 and roleId 5 this builds "add_super_manager_42_5", which is sent as Detail
		// without encoding and with Len 22.
		String detail = "add_super_manager_"+userId+"_"+roleId;
		String encName = name;
		try {
			// UTF-8 is always supported, so the catch is not expected to run; if it did, the raw
			// name would be sent.
			encName = URLEncoder.encode(name,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&UserID=%s&RoleID=%s&NameLen=%s&OptUserID=%s&Name=%s&Len=%s&Detail=%s", 
				PropertyFactory.getInstance().get("room.addManagerUser"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), 0, 
				userId,roleId,name.length(),optUserId,encName,detail.length(),detail) ;
		logger.info("addSuperManager_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("addSuperManager_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("添加超管"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("添加超管", json, result));
			return false;
		}
		return true;
	}


	/**
	 * Like addSuperManager, this always targets RoomID 0. Returns false on an empty reply or a
	 * non-zero Result.
	 */
	public boolean delSuperManager(Long userId, Long roleId, Long optUserId) {
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&UserID=%s&OptUserID=%s&RoleID=%s", 
				PropertyFactory.getInstance().get("room.deleteManagerUser"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), 0, 
				userId,optUserId,roleId) ;
		logger.info("delSuperManager_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("delSuperManager_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("删除超管"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("删除超管", json, result));
			return false;
		}
		return true;
	}
	

	/**
	 * 添加房间管理
	 * @param roomManager
	 * @return
	 */
	public boolean addRoomManager(RoomManager roomManager) {
		// An empty name falls back to the user id's digits. Unlike addSuperManager, NameLen here
		// is the length of the URL-encoded string: the name "张" encodes to "%E5%BC%A0", so NameLen
		// is 9.
		String name = "";
		try {
			if(StringUtil.isEmpty(roomManager.getName())){
				name = URLEncoder.encode(String.valueOf(roomManager.getUserId()),"utf-8");
			}else{
				name = URLEncoder.encode(roomManager.getName(),"utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&UserID=%s&RoleID=%s&NameLen=%s&OptUserID=%s&Name=%s&Len=%s&Detail=%s", 
				PropertyFactory.getInstance().get("room.addManagerUser"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), 
				roomManager.getRoomId(),roomManager.getUserId(),roomManager.getRoleId(),
				name.length(),roomManager.getOptUserId(),name,roomManager.getLen(),roomManager.getDetail()) ;
		logger.info("addRoomManager_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("addRoomManager_json:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("添加房间管理"));
			//重要接口失败监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_ADDMANAGERUSER_FAILE, 1);
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("添加房间管理", json, result));
			//重要接口失败监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_ADDMANAGERUSER_FAILE, 1);
			return false;
		}else{
			//重要接口成功监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_ADDMANAGERUSER_SUCC, 1);
			return true;
		}
	}

	/**
	 * Mirrors addRoomManager's reporting. The room, user, operator and role all come from the
	 * given RoomManager.
	 */
	public boolean delRoomManager(RoomManager roomManager) {
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&UserID=%s&OptUserID=%s&RoleID=%s", 
				PropertyFactory.getInstance().get("room.deleteManagerUser"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), 
				roomManager.getRoomId(),
				roomManager.getUserId(),roomManager.getOptUserId(),
				roomManager.getRoleId()) ;
		logger.info("addRoomManager_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("addRoomManager_result:" + json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("删除房间管理"));
			//重要接口失败监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_DELETEMANAGERUSER_FAILE, 1);
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("删除房间管理", json, result));
			//重要接口失败监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_DELETEMANAGERUSER_FAILE, 1);
			return false;
		}else{
			//重要接口成功监控
			ReportCheckService.addMonitor(Constant.REPORT_ATTR_DELETEMANAGERUSER_SUCC, 1);
			return true;
		}
	}

	public boolean updateRoomMicSum(Long roomId, int micSum) {
		// micSum is encoded with the pairing's second value, while Len is sent as a fixed 8
		// whatever the encoder produces.
		String base64Str = Base64.encodeSourceByte(micSum, CInterfaceCommon.ROOM_CONFIG_MIC_COUNT[1]);
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s&Len=%s&Data=%s", 
				PropertyFactory.getInstance().get("room.modifyRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, 
				CInterfaceCommon.ROOM_CONFIG_MIC_COUNT[0],8,base64Str) ;
		logger.info("updateRoomMicSum_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("updateRoomMicSum_result:"+json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("修改麦数量"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("修改麦数量", json, result));
			return false;
		}
		return true;
	}

	/**
	 * 修改房间麦视频、音频
	 * @param roomId
	 * @param index
	 * @param time
	 * @param audio
	 * @param video
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	public boolean updateRoomMicVideoAudio(long roomId,short index,
			short time,long audio, long video) throws UnsupportedEncodingException {
		String info = "[修改房间麦视频音频]房间Id号："+roomId+"，index："+index+"，修改时间："+time+"，音频Id："+audio+"，视频Id："+video;
		// The same message goes to standard output and to the log.
		System.out.println(info);
		logger.info(info);
		// Packs index, time, a zero long, audio and video in that order; Len below is the length
		// of this byte array.
		byte[] bytes = Bytes2.toBytes(index,time,0L,audio,video);
		// Each mic slot has its own config Type: index 2 is sent as ROOM_CONFIG_MIC_SETUP[0] + 2,
		// then turned into a string.
		String type = (CInterfaceCommon.ROOM_CONFIG_MIC_SETUP[0] + index)+"";
		String base64Str = Base64.encodeSourceByte(bytes, CInterfaceCommon.ROOM_CONFIG_MIC_SETUP[1]);
		String action = String.format("%s?ClientID=%s&ClientKey=%s&RoomID=%s&Type=%s&Len=%s&Data=%s", 
				PropertyFactory.getInstance().get("room.modifyRoomConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"), roomId, type,bytes.length,base64Str) ;
		logger.info("updateRoomMicVideoAudio_action:"+action);
		String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
		logger.info("updateRoomMicVideoAudio_result:"+json);
		if(null == json || "".equals(json)){
			logger.error(CInterfaceCommon.getCErrorInfo("修改房间麦视频音频"));
			return false;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("修改房间麦视频音频", json, result));
			return false;
		}
		return true;
	}

	/**
	 * Cache-aside lookup under "fansinfo_" plus userId, for example "fansinfo_1001". The key
	 * depends only on userId, so a cached array is returned whatever anchorIds holds. Returns null
	 * on an empty reply, a non-zero Result or an empty FansArray.
	 */
	public JSONArray GetFansInfo(Long userId,String anchorIds) throws Exception {
		JedisUtil.RedisClient jedis = new JedisUtil.RedisClient();
		String key = "fansinfo_"+userId;
		String value = jedis.get(key);
		// A non-empty cached string is parsed and returned without any remote call.
		if(StringUtil.isNotEmpty(value)){
			return JSONArray.parseArray(value);
		}
		
		String action = String.format("%s?ClientID=%s&ClientKey=%s&UserID=%s&StarNumber=%s", 
				PropertyFactory.getInstance().get("C++.GetFansInfo"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"),
				userId,anchorIds) ;
		logger.info("GetFansInfo_action:"+action);
		// This call goes through HttpUtil.getUrlContent rather than the HTTP helper used elsewhere
		// in the class.
		String json = HttpUtil.getUrlContent(action);
		logger.info("GetFansInfo_result:"+json);
		if(null == json || "".equals(json)){
			return null;
		}
		JSONObject obj = JSONObject.parseObject(json);
		int result = obj.getIntValue("Result");
		if(result!=0){
			logger.error(CInterfaceCommon.getCErrorInfo("获取粉丝信息", json, result));
			return null;
		}
		JSONArray resultArray = obj.getJSONArray("FansArray");
		// An empty array is not cached, so the next call for this user queries the service again.
		if(resultArray.size()==0){
			return null;
		}
		// 3 * 60 * 60 is 10800, three hours counted in seconds, and is the expiry passed with the
		// cached JSON.
		int timeout= 3 * 60 * 60;//3小时
		jedis.set(key, timeout, resultArray.toJSONString());
		return resultArray;
	}

	/**
	 * Asks for config Type 2 of the user and turns the first ConfigArray item's Data into a Long
	 * through CInterfaceCommon.byteToLong. Returns null on an empty reply, a non-zero Result or an
	 * empty array. Any exception is logged and also gives null.
	 */
	public Long getAnchorLevel(Long userId) {
		String action = String.format("%s?ClientID=%s&ClientKey=%s&UserID=%s&Type=2", 
				PropertyFactory.getInstance().get("C++.GetUserConfig"), 
				PropertyFactory.getInstance().get("ClientID"), 
				PropertyFactory.getInstance().get("ClientKey"),
				userId) ;
		try{
			logger.info("GetFansInfo_action:"+action);
			String json = HttpUtil.getUrlContent(action);
			logger.info("GetFansInfo_result:"+json);
			if(null == json || "".equals(json)){
				return null;
			}
			JSONObject obj = JSONObject.parseObject(json);
			int result = obj.getIntValue("Result");
			if(result!=0){
				return null;
			}
			JSONArray array = obj.getJSONArray("ConfigArray");
			if(null == array || array.size()==0){
				return null;
			}
			 String data = array.getJSONObject(0).get("Data").toString();
			 // The MIME decoder ignores line separators and other characters outside the Base64
			 // alphabet, so wrapped Data text still decodes.
			 byte[] decodeBuffer = java.util.Base64.getMimeDecoder().decode(data);
			 return CInterfaceCommon.byteToLong(decodeBuffer);
		}catch(Exception e){
			logger.error(e,e.fillInStackTrace());
		}
		return null;
	}
}
