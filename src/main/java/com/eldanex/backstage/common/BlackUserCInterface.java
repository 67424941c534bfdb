/*
 * Lists, adds and removes blacklisted users of a room over the same protocol as the IP blacklist:
 * an endpoint URL from PropertyFactory, query parameters ending with the client credentials, and
 * an integer Result where 0 means success. Unlike the IP version, a nonzero Result throws
 * ManagerException in every method. An empty reply also throws when adding or deleting. A user ID
 * of 0 switches getMap from a single-user lookup to paging through the room's list. One lazily
 * created instance is shared through getInstance.
 */
package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.BlackUser;
import com.eldanex.backstage.util.HTTP;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snowframework.core.util.StringUtil;

public class BlackUserCInterface {
   
   private Logger logger = Logger.getLogger(BlackUserCInterface.class);
   private static BlackUserCInterface instance;

   public static BlackUserCInterface getInstance() {
      if (instance == null) {
         synchronized ("BlackUserCInterface") {
            if (instance == null) {
               instance = new BlackUserCInterface();
            }
         }
      }
      return instance;
   }

   private BlackUserCInterface() {
   }
   
   /**
    * 从C中获取黑名单用户列表
    * 
    * @param blackUser
    * @return
    */
   public Map<String, Object> getMap(BlackUser blackUser) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("total", 0);
      List<BlackUser> list = new ArrayList<BlackUser>();
      long userId = blackUser.getUserId();
      // A userId of 0 means no particular user, so the paged list endpoint is used with LastIndex;
      // any other value looks up that one user and also sends OptUserID.
      StringBuilder action = new StringBuilder(PropertyFactory.getInstance().get(userId != 0 ? "room.getBlackUser" : "room.getBlackUserList"));
      if(userId != 0){
         action.append("?RoomID=").append(blackUser.getRoomId()).append("&UserID=").append(blackUser.getUserId()).append("&OptUserID=")
         .append(blackUser.getOptUserId()).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      }else {
         action.append("?RoomID=").append(blackUser.getRoomId()).append("&LastIndex=").append(blackUser.getLastIndex()).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      }
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      // the client key is left out of the log
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         // A nonzero Result is thrown as a ManagerException carrying the code's description and
         // the raw reply.
         if (result == 0) {
            JSONArray ja = jo.getJSONArray("UserArray");
            if(ja == null){
               map.put("rows", list);
               return map;
            }
            for (int i = 0; i < ja.size(); i++) {
               BlackUser bu = new BlackUser();
               JSONObject temp = ja.getJSONObject(i);
               bu.setUserId(temp.getLongValue("UserID"));
               bu.setIp(temp.getLong("IP"));
               bu.setIpStr(CInterfaceCommon.longToIP(bu.getIp()));
               // RoomID comes from the top-level reply, so every row gets the same room.
               bu.setRoomId(jo.getLong("RoomID"));
               // Single lookups store 0 as LastIndex; paged rows all take the reply's top-level
               // Index.
               bu.setLastIndex(userId != 0 ? 0 : jo.getIntValue("Index"));
               bu.setCreateTime(temp.getLongValue("CreateTime"));
               bu.setEndTime(temp.getLongValue("EndTime"));
               bu.setDetail(temp.getString("Detail"));
               bu.setLen(temp.getIntValue("Len"));
               // An empty or missing MacAddr is replaced by the fixed string 00000000.
               bu.setMac(StringUtil.isEmpty(temp.getString("MacAddr")) ? "00000000" : temp.getString("MacAddr"));
               bu.setOptUserId(temp.getLongValue("OptUserID"));
               list.add(bu);
            }
            // A single lookup reports total 1 even when the returned array is empty, while a paged
            // call reports Total; index copies the reply's Index for both kinds of call.
            map.put("total", userId != 0 ? 1 : jo.getInteger("Total"));
            map.put("index", jo.getInteger("Index"));
            map.put("rows", list);
         } else {
            throw new ManagerException(CInterfaceCommon.getCErrorInfo("获取黑名单用户列表", json, jo.getIntValue("Result")));
         }
         map.put("rows", list);
         return map;
      }
      // An empty reply is logged, not thrown, and yields total 0 with an empty list.
      logger.debug(CInterfaceCommon.getCErrorInfo("获取黑名单用户列表"));
      map.put("rows", list);
      return map;
   }
   
   /**
    * 
    * 从C中添加黑名单用户
    * 
    * @param blackUser
    * @param optUserId
    * @return
    */
   public int addBlackUser(BlackUser blackUser, Long optUserId) {
      // Len is recomputed from the character count of detail before the URL is built, overriding
      // any value the caller set; e.g. a 5-character detail sends Len=5. A null detail gives 0
      // here, but URLEncoder.encode below then throws, and the call ends in ManagerException.
      blackUser.setLen(blackUser.getDetail() != null ? blackUser.getDetail().length() : 0);
      StringBuilder action = new StringBuilder(PropertyFactory.getInstance().get("room.addBlackUser"));
      try {
         // The IP is converted from ipStr with ipStrToLong, so ipStr must be a dotted four-part
         // address; any exception while building the URL, including one from a null ipStr, is
         // wrapped in ManagerException. The operator ID comes from the optUserId argument, not
         // from blackUser.
         action.append("?RoomID=").append(blackUser.getRoomId()).append("&UserID=").append(blackUser.getUserId()).append("&IP=")
         .append(CInterfaceCommon.ipStrToLong(blackUser.getIpStr())).append("&MacAddr=").append(blackUser.getMac()).append("&OptUserID=").append(optUserId)
         .append("&Len=").append(blackUser.getLen()).append("&Detail=").append(URLEncoder.encode(blackUser.getDetail(), "utf-8"))
         .append("&CreateTime=").append(blackUser.getCreateTime()).append("&EndTime=").append(blackUser.getEndTime())
         .append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      } catch (Exception e) {
         throw new ManagerException(e);
      }
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      logger.info("json：" + json);
      // Success returns 1; a nonzero Result or an empty reply throws, so 0 is never returned.
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         if (result != 0) {
            throw new ManagerException(CInterfaceCommon.getCErrorInfo("添加黑名单用户", json, result));
         }
         return result == 0 ? 1 : 0;
      }
      throw new ManagerException(CInterfaceCommon.getCErrorInfo("添加黑名单用户"));
   }
   
   /**
    * 从C中删除黑名单用户
    * 
    * @param blackUser
    * @param optUserId
    */
   public int deleteBlackUser(BlackUser blackUser, Long optUserId) {
      // Removes the user by room and user ID only; like addBlackUser, it returns 1 on success and
      // throws ManagerException otherwise.
      StringBuilder action = new StringBuilder(PropertyFactory.getInstance().get("room.deleteBlackUser"));
      action.append("?RoomID=").append(blackUser.getRoomId()).append("&UserID=").append(blackUser.getUserId()).append("&OptUserID=")
      .append(optUserId).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=")
      .append(PropertyFactory.getInstance().get("ClientKey"));
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         if (result != 0) {
            throw new ManagerException(CInterfaceCommon.getCErrorInfo("删除黑名单用户", json, result));
         }
         return result == 0 ? 1 : 0;
      }
      throw new ManagerException(CInterfaceCommon.getCErrorInfo("删除黑名单用户"));
   }
   

}
