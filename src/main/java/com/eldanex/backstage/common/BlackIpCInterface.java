/*
 * Lists, adds and removes blacklisted IPs for a room by sending GET requests to endpoints whose
 * base URLs come from PropertyFactory. Each method looks up its endpoint key and appends the room,
 * IP and client credentials as query parameters. It then calls HTTP.doGet and reads the integer
 * Result field of the JSON reply, where 0 means success. IPs travel as longs: getMap converts the
 * caller's dotted string with CInterfaceCommon.ipStrToLong and turns returned longs back with
 * longToIP. A single lazily created instance is shared through getInstance.
 */
package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.BlackIp;
import com.eldanex.backstage.util.HTTP;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class BlackIpCInterface {
   
   private Logger logger = Logger.getLogger(BlackIpCInterface.class);
   /**
    * Marked volatile so that a thread seeing a non-null value in the unsynchronized first check
    * also sees the fully constructed object.
    */
   private static volatile BlackIpCInterface instance;

   public static BlackIpCInterface getInstance() {
      if (instance == null) {
         synchronized ("BlackIpCInterface") {
            if (instance == null) {
               instance = new BlackIpCInterface();
            }
         }
      }
      return instance;
   }

   private BlackIpCInterface() {
   }
   
   /**
    * 从C中获取黑名单IP列表
    * 
    * @param blackIp
    * @return
    */
   public Map<String, Object> getMap(BlackIp blackIp) {
      // The result map always ends up with total and rows keys; total starts at 0, so every return
      // that parses no rows reports zero.
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("total", 0);
      List<BlackIp> list = new ArrayList<BlackIp>();
      StringBuilder action = null;
      String ip = blackIp.getIpStr();
      boolean listAll = ip == null || ip.equals("");
      try {
         action = new StringBuilder(PropertyFactory.getInstance().get(listAll ? "room.getBlackIPList" : "room.getBlackIP"));
      } catch (Exception e) {
         // Any failure reading the endpoint property is replaced by a ManagerException that
         // carries only this message, not the original cause.
         throw new ManagerException("获取黑名单Ip接口失败！");
      }
      if(!listAll){
         action.append("?RoomID=").append(blackIp.getRoomId()).append("&IP=").append(CInterfaceCommon.ipStrToLong(ip)).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      }else{
         action.append("?RoomID=").append(blackIp.getRoomId()).append("&LastIndex=").append(blackIp.getLastIndex()).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      }
      // The URL is logged only after doGet returns.
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      // the client key is left out of the log
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         // A nonzero Result is only logged at debug level; the caller still gets total 0 and an
         // empty list, the same as for an empty reply.
         if (result == 0) {
            JSONArray ja = jo.getJSONArray("IPArray");
            // A successful reply without IPArray returns early with total still 0.
            if(ja == null){
               map.put("rows", list);
               return map;
            }
            for (int i = 0; i < ja.size(); i++) {
               BlackIp bi = new BlackIp();
               JSONObject temp = ja.getJSONObject(i);
               bi.setIp(temp.getLong("IP"));
               bi.setIpStr(CInterfaceCommon.longToIP(bi.getIp()));
               // RoomID and Index are read from the top-level reply, not from the array element,
               // so every row carries the same room and the same paging index.
               bi.setRoomId(jo.getLong("RoomID"));
               bi.setLastIndex(jo.getIntValue("Index"));
               bi.setCreateTime(temp.getLongValue("CreateTime"));
               bi.setEndTime(temp.getLongValue("EndTime"));
               bi.setDetail(temp.getString("Detail"));
               bi.setLen(temp.getIntValue("Len"));
               bi.setOptUserId(temp.getLongValue("OptUserID"));
               list.add(bi);
            }
            // If the reply has no Total, getInteger yields null, and total becomes null rather
            // than 0.
            map.put("total", jo.getInteger("Total"));
            map.put("rows", list);
         } else {
            logger.debug(CInterfaceCommon.getCErrorInfo("获取黑名单IP列表", json, jo.getIntValue("Result")));
         }
         map.put("rows", list);
         return map;
      }
      logger.debug(CInterfaceCommon.getCErrorInfo("获取黑名单IP列表"));
      map.put("rows", list);
      return map;
   }
   
   /**
    * 
    * 从C中添加黑名单IP
    * 
    * @param blackIp
    * @return
    */
   public int addBlackIp(BlackIp blackIp) {
      // Returns 1 when the service answers Result 0 and 0 otherwise; service failures and empty
      // replies are logged at debug level, not thrown.
      StringBuilder action = null;
      try {
         action = new StringBuilder(PropertyFactory.getInstance().get("room.addBlackIP"));
      } catch (Exception e) {
         throw new ManagerException("获取黑名单Ip接口失败！");
      }
      try {
      // The IP is sent as the stored long, not converted from ipStr, so ip must already be set.
      // Detail is URL-encoded as UTF-8; a null detail makes URLEncoder.encode throw, and the catch
      // turns that into a ManagerException.
      action.append("?RoomID=").append(blackIp.getRoomId()).append("&IP=").append(blackIp.getIp()).append("&OptUserID=")
            .append(blackIp.getOptUserId()).append("&Len=").append(blackIp.getLen()).append("&Detail=")
            .append(URLEncoder.encode(blackIp.getDetail(), "utf-8")).append("&EndTime=").append(blackIp.getEndTime())
            .append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=")
            .append(PropertyFactory.getInstance().get("ClientKey"));
      } catch (Exception e) {
         throw new ManagerException(e);
      }
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         if (result != 0) {
            logger.debug(CInterfaceCommon.getCErrorInfo("添加黑名单IP", json, result));
         }
         return result == 0 ? 1 : 0;
      }
      logger.debug(CInterfaceCommon.getCErrorInfo("添加黑名单IP"));
      return 0;
   }
   
   /**
    * 从C中删除黑名单IP
    * 
    * @param blackIp
    */
   public int deleteBlackIp(BlackIp blackIp) {
      // Either succeeds or throws: a nonzero Result or an empty reply raises ManagerException, so
      // the only value this method ever returns is 1.
      StringBuilder action = null;
      try {
         action = new StringBuilder(PropertyFactory.getInstance().get("room.deleteBlackIP"));
      } catch (Exception e) {
         throw new ManagerException("获取删除黑名单Ip接口失败！");
      }
      action.append("?RoomID=").append(blackIp.getRoomId()).append("&IP=").append(blackIp.getIp()).append("&OptUserID=")
            .append(blackIp.getOptUserId()).append("&ClientID=").append(PropertyFactory.getInstance().get("ClientID"))
            .append("&ClientKey=").append(PropertyFactory.getInstance().get("ClientKey"));
      // Unlike getMap and addBlackIp, this method logs the URL before the request is sent.
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         if (result != 0) {
            throw new ManagerException(CInterfaceCommon.getCErrorInfo("删除黑名单IP", json, result));
         }
         return result == 0 ? 1 : 0;
      }
      throw new ManagerException(CInterfaceCommon.getCErrorInfo("删除黑名单IP"));
   }
   

}
