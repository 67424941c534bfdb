package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.util.HTTP;

import org.apache.log4j.Logger;

/**
 * Lazily created singleton: the id-replace (升级) notice to the room server, a GET built from the
 * PropertyFactory key room.replaceId plus ClientID and ClientKey, sent through HTTP.
 */
public class IdInterface {

   private Logger logger = Logger.getLogger(IdInterface.class);
   private static IdInterface instance;

   public static IdInterface getInstance() {
      if (instance == null) {
         synchronized ("IdInterface") {
            if (instance == null) {
               instance = new IdInterface();
            }
         }
      }
      return instance;
   }

   private IdInterface() {
   }

   /**
    * 发升级通知：七七号qiqiId从此代表新的主播号或室主号newId。
    * Called inside the caller's transaction: a refused or failed notice throws ManagerException, so
    * the caller rolls back.
    *
    * @param qiqiId
    * @param newId
    * @return 1
    */
   public int replaceId(Long qiqiId, Long newId) {
      StringBuilder action = null;
      try {
         action = new StringBuilder(PropertyFactory.getInstance().get("room.replaceId"));
      } catch (Exception e) {
         throw new ManagerException("获取升级通知接口失败！");
      }
      action.append("?UserID=").append(qiqiId).append("&NewUserID=").append(newId).append("&ClientID=")
            .append(PropertyFactory.getInstance().get("ClientID")).append("&ClientKey=")
            .append(PropertyFactory.getInstance().get("ClientKey"));
      logger.info("actionURL：" + action.substring(0, action.indexOf("&ClientKey=")));
      String json = HTTP.getInstance().doGet(action.toString(), "utf-8");
      logger.info("json：" + json);
      if (json != null && !"".equals(json)) {
         JSONObject jo = JSONObject.parseObject(json);
         int result = jo.getIntValue("Result");
         if (result != 0) {
            throw new ManagerException(CInterfaceCommon.getCErrorInfo("发升级通知", json, result));
         }
         return 1;
      }
      throw new ManagerException(CInterfaceCommon.getCErrorInfo("发升级通知"));
   }
}
