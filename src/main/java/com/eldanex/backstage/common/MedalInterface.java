/*
 * Wraps the remote medal service's HTTP GET endpoints for the back office: medals, medal
 * categories, user medal grants and the operation log. Each method reads the base URL from
 * PropertyFactory, appends a path and query, sends it with HTTPTool.sendGet, parses the JSON reply
 * and treats a state of 0 as success. Failures become ManagerException in some methods and an
 * empty object, false, null or an error string in others. A static map caches category id to name:
 * getInstance fills it through queryCatList, addCat, editCat and delCat update it after a
 * successful call, and queryCatById reads only from it.
 */
package com.eldanex.backstage.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.model.TMedal;
import com.eldanex.backstage.util.HTTPTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snowframework.core.util.StringUtil;

/**
 *  @description 勋章接口
 *
 */
public class MedalInterface {

	// 单实例
	private static volatile MedalInterface instance = null;
	// 勋章类别缓存
	private static Map<Integer, String> M_CAT = Collections.synchronizedMap(new HashMap<Integer, String>());

	/**
	 * @description 提供外部静态获取方法
	 * @return
	 */
	public static MedalInterface getInstance() {
		// Double-checked locking: the volatile field is checked once without the lock for speed
		// and again inside it, so only one thread builds the instance.
		if (MedalInterface.instance == null) {
			synchronized ("QQInterface") {
				if (MedalInterface.instance == null) {
					System.out.println(new MedalInterface());
					MedalInterface medalInterface = new MedalInterface();
					// Fills the static category cache once, before the instance is published, so
					// queryCatById can answer from memory without a request.
					medalInterface.queryCatList();
					// Assigned last, so if queryCatList throws, no instance is kept and the next
					// call tries again.
					MedalInterface.instance = medalInterface;
				}
			}
		}
		return MedalInterface.instance;
	}
	
	// 构造函数私有化
	private MedalInterface() {
	}

	/**
	 * Links and picture paths go into the JSON of the query URL-encoded, as name and description
	 * do, so their query characters stay inside the param value. Null stays null.
	 */
	private static String encode(String value) {
		try {
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new ManagerException("编码失败");
		}
	}
	
	/**
	 * Every request takes "intf.medal.url" from here as a prefix and appends its endpoint path
	 * directly after it.
	 */
	private PropertyFactory prop = PropertyFactory.getInstance();
	
	private Logger logger =Logger.getLogger(MedalInterface.class);
	
	/**
	 * 日志记录查询
	 * @param page
	 * @param medalid
	 * @param medalname
	 * @param userid
	 * @param startdate
	 * @param enddate
	 * @return
	 */
	public JSONObject queryOpLog(int page,int medalid,String medalname,int userid,String startdate,String enddate){
		
		String url = prop.get("intf.medal.url");
		
		String encodedName = "";
		
		try {
			// Only the medal name is URL-encoded; if encoding fails, the name is sent as an empty
			// string.
			encodedName = URLEncoder.encode(medalname,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String u = String.format(url+"medallog/getlog?page=%d&medalid=%d&medalname=%s&userid=%d&startdate=%s&enddate=%s",page,medalid,encodedName,userid,startdate,enddate);
		
		logger.debug("queryOpLog>"+u);
		
		String resp = HTTPTool.sendGet(u); 
		
		logger.debug("queryOpLog>"+resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			// A non-zero state gives an empty JSONObject rather than an exception, so callers
			// cannot tell it from a log with no fields.
			if (code == 0) {
				logger.debug("success~");
				return resJson;
			} else{
				logger.debug("failure");
				return new JSONObject();
			}
		}
		// Reached only when the response is empty.
		throw new ManagerException("调用接口失败");
	}
	
	/**
	 * 发送勋章
	 * @param uId
	 * @param mId
	 * @return
	 */
	public boolean sendMedal(int uId,int mId,int opId){
		logger.debug("sendMedal>> uId="+uId+" , mId="+mId);
		List<Integer> uIds = new ArrayList<Integer>();
		uIds.add(uId);
		// Wraps the single user in a one-element list so the batched overload does the work.
		return sendMedal(uIds,mId,opId); 
	}
	
	/**
	 * 发送勋章
	 * @param uIds
	 * @param mId
	 * @return
	 */
	public boolean sendMedal(List<Integer> uIds,int mId,int opId){
		logger.debug("sendMedal>> listSize="+uIds.size()+" , mId="+mId);
		int num = uIds.size();
		int batchSize = 100;
		// Ceiling division. For example, 250 users give 250 % 100 = 50, so 250 / 100 + 1 = 3
		// batches.
		int batches = num % batchSize == 0 ? (num / batchSize) : (num / batchSize + 1);
		int start = 0;
		for (int i = 1; i <= batches; i++) {


			JSONArray infos = new JSONArray();
			
			// End index of this batch, capped at the list size; start is carried over from the
			// previous batch.
			int end = batchSize * i > num? num : batchSize * i;
			
			// For 250 users, the batches cover indexes 0–99, 100–199 and 200–249. The j < num test
			// repeats the cap already applied to end.
			for (int j = start; j < end && j < num; j++) {
				JSONObject uObj = new JSONObject();
				uObj.put("userid", uIds.get(j));
				uObj.put("mid", mId);
				// Leaves start just past the last user taken, so the next batch begins where this
				// one ended.
				start = j+1;
				infos.add(uObj);
			}
			
			JSONObject json = new JSONObject();
			json.put("authorid", opId);
			json.put("usermedallist", infos);			
			
			String url = prop.get("intf.medal.url");
			
			// The whole batch goes as one JSON value in the param query field, sent as
			// toJSONString produces it.
			String u = String.format(url + "usermedal/authorsetusermodel?param=%s", json.toJSONString());
			logger.debug("sendMedal json>"+u);
			String resp = HTTPTool.sendGet(u);  
			logger.debug("resp>>"+resp);
			// An empty reply or a non-zero state in any batch throws at once, so later batches are
			// not sent. Requests for earlier batches have already been made by then.
			if (!StringUtil.isNotEmpty(resp)) {
				throw new ManagerException("调用接口失败");
			}
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code != 0) {
				throw new ManagerException("error");
			}
		}
		
		

		// True is returned only after every batch has reported state 0. An empty list gives zero
		// batches and returns true without any request.
		return true;
	}
	
	/**
	 * 添加勋章
	 * @param medal
	 * @return
	 */
	public long newMadel(TMedal medal) {
		
		long id = 0;
		
		JSONObject json = new JSONObject();
		json.put("type", medal.getMedalCat());

		try {
			// If encoding fails, the name key is left out of the JSON.
			json.put("name", URLEncoder.encode(medal.getMedalName(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// The three picture paths are encoded the same way, and a null path stays null in the
		// JSON.
		json.put("thumb", encode(medal.getPicSmall()));
		json.put("image", encode(medal.getPicBig()));
		json.put("thumbAndriod", encode(medal.getPicMobile()));

		try {
			// A missing or empty description is sent as an empty string, not encoded.
			if (StringUtil.isNotEmpty(medal.getDescs())){
				json.put("description", URLEncoder.encode(medal.getDescs(),"UTF-8"));
			} else {
				json.put("description", "");
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// An empty or null link becomes "" instead of null.
		json.put("geturl", StringUtil.isEmpty(medal.getUrl())?"":encode(medal.getUrl()));

		int invalidTime = 0;
		if (medal.getInvalidTime()!=null){
			// Converts days to seconds. For example, 7 days gives 7 × 86400 = 604800. A null value
			// gives 0.
			invalidTime = medal.getInvalidTime()*24*60*60;
		}
		
		json.put("invalidtime", invalidTime);
		// The end time is held in milliseconds and sent in seconds. For example, 86400000 becomes
		// 86400. A null end time is sent as 0.
		json.put("endtime", medal.getEndTime() == null ? 0L : medal.getEndTime() / 1000L);
		
		String url = prop.get("intf.medal.url");
		
		String u = String.format(url + "medalmanager/newmedal?operuid=%d&param=%s", medal.getOpId(),json.toJSONString());
		
		logger.debug("newMadel>" + u);

		String resp = "";
		
		// Any exception from the request is wrapped in ManagerException with a fixed message.
		try {
			resp = HTTPTool.sendGet(u);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ManagerException("调用接口异常");
		}

		logger.debug("newMadel>" + resp);
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				// The new medal's id is read from data.newmid. An empty reply or a non-zero state
				// throws instead of returning 0.
				id = resJson.getJSONObject("data").getLong("newmid");				
			} else{
				throw new ManagerException("调用新增接口失败");
				
			}
		}else {
			throw new ManagerException("调用新增接口失败");
		}
		return id;
	}
	
	/**
	 * 编辑勋章信息
	 * @param medal
	 * @return
	 */
	public boolean editMadel(TMedal medal){
		
		// Builds the same JSON as newMadel, plus mid to pick the medal to change.
		JSONObject json = new JSONObject();
		json.put("type", medal.getMedalCat());
		json.put("mid", medal.getMedalId());
		try {
			json.put("name", URLEncoder.encode(medal.getMedalName(),"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		json.put("thumb", encode(medal.getPicSmall()));
		json.put("image", encode(medal.getPicBig()));
		json.put("thumbAndriod", encode(medal.getPicMobile()));

		try {
			if (StringUtil.isNotEmpty(medal.getDescs())){
				json.put("description", URLEncoder.encode(medal.getDescs(),"UTF-8"));
			} else {
				json.put("description", "");
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		json.put("geturl", StringUtil.isEmpty(medal.getUrl())?"":encode(medal.getUrl()));
		
		int invalidTime = 0;
		if (medal.getInvalidTime()!=null){
			invalidTime = medal.getInvalidTime()*24*60*60;
		}
		
		json.put("invalidtime", invalidTime);
		json.put("endtime", medal.getEndTime() == null ? 0L : medal.getEndTime() / 1000L);
		
		String url = prop.get("intf.medal.url");
		
		String u = String.format(url + "medalmanager/modmedal?operuid=%d&param=%s",medal.getOpId(),json.toJSONString());
		
		logger.debug("editMadel>"+u);

		String resp = "";
		
		try {
			resp = HTTPTool.sendGet(u);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ManagerException("调用接口异常");
		}

		logger.debug("editMadel>"+resp); 
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			// Unlike newMadel, a non-zero state returns false instead of throwing. Only an empty
			// reply throws.
			if (code == 0) {
				return true;
			} else{
				return false;
			}
		}
		throw new ManagerException("调用接口失败");
	}
	
	/**
	 * 删除勋章
	 * @param mId
	 * @return
	 */
	public String delMadel(long mId,long opId) {
		
		String url = prop.get("intf.medal.url");
				
		String u = String.format(url + "medalmanager/delmedal?operuid=%d&mid=%d",opId, mId);
		
		logger.debug("delMadel>" + u);

		String resp = HTTPTool.sendGet(u);

		logger.debug("delMadel>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				// An empty string means success. Otherwise the service's error text is returned,
				// or a fixed failure message when the reply is empty.
				return "";
			} else{
				return resJson.get("error").toString();
			}
		}
		return "调用接口失败";
	}
	
	/**
	 * 根据编号查勋章信息
	 * @param mId
	 * @param opId
	 * @return
	 */
	public TMedal queryMedalById(int mId,int opId){
		
		String url = prop.get("intf.medal.url");
				
		// The param JSON is written inline with the id, since it holds only one number.
		String u = String.format(url + "medalmanager/getmedal?operuid=%d&param={\"mid\":%d}",opId, mId);
		
		logger.debug("queryMedalById>" + u);

		String resp = HTTPTool.sendGet(u);

		logger.debug("queryMedalById>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				JSONArray data = resJson.getJSONObject("data").getJSONArray("medalinfo");
				// An empty medalinfo array falls through to return null, the same as an empty
				// reply.
				if (data.size() > 0){
					JSONObject obj = data.getJSONObject(0);
					// Only id, name, category, description and the two picture paths are copied.
					// Other medal fields stay at their defaults.
					TMedal m = new TMedal();
					m.setMedalId(obj.getIntValue("mid"));
					m.setMedalName(obj.getString("name"));
					m.setMedalCat(obj.getIntValue("type"));
					m.setDescs(obj.getString("description"));
					m.setPicBig(obj.getString("image"));
					m.setPicSmall(obj.getString("thumb"));
					return m;
				}
				
			} else{
				throw new ManagerException(resJson.get("error").toString());
			}
		}
		return null;
	}
	
	/**
	 * 添加勋章类别
	 * @param catName
	 * @return
	 */
	public int addCat(String catName){
		
		// Stays 0 if the reply is empty, so 0 signals that nothing was created.
		int cat = 0;
		
		String url = prop.get("intf.medal.url");
		
		String encodedName = "";
		
		try {
			encodedName = URLEncoder.encode(catName,"utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		String u = String.format(url + "medaltype/new?name=%s",encodedName);
		
		logger.debug("delMadel>" + u);
		
		String resp = HTTPTool.sendGet(u);
		
		logger.debug("delMadel>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				cat = resJson.getJSONObject("data").getIntValue("typeid");
				// The cache gets the new category only after the service confirms it, keyed by the
				// id it returned.
				M_CAT.put(cat, catName);
			} else{
				throw new ManagerException(resJson.get("error").toString());
			}
		}
		return cat;
	}
	
	/**
	 * 修改勋章类别
	 * @param id
	 * @param catName
	 * @return
	 */
	public String editCat(int id,String catName){
		
		String url = prop.get("intf.medal.url");
		
		String encodedName = "";
		
		try {
			encodedName = URLEncoder.encode(catName,"utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		String u = String.format(url + "medaltype/mod?typeid=%s&name=%s",id,encodedName);
		
		logger.debug("editCat>" + u);
		
		String resp = HTTPTool.sendGet(u);
		
		logger.debug("editCat>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				// The cached name is replaced only after the service accepts the change.
				M_CAT.remove(id);
				M_CAT.put(id,catName);
				return "";
			} else{
				throw new ManagerException(resJson.get("error").toString());
			}
		}
		return "调用接口失败";
	}
	
	/**
	 * 删除勋章类别
	 * @param id
	 * @return
	 */
	public String delCat(int id) {

		String url = prop.get("intf.medal.url");

		String u = String.format(url + "medaltype/del?typeid=%s", id);

		logger.debug("delCat>" + u);

		String resp = HTTPTool.sendGet(u);

		logger.debug("delCat>" + resp);

		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				// Dropped from the cache only after a successful delete.
				M_CAT.remove(id);
				return "";
			} else {
				throw new ManagerException(resJson.get("error").toString());
			}
		}
		return "调用接口失败";
	}
	
	/**
	 * 获取勋章类别集合
	 * @return
	 */
	public Map<Integer,String> queryCatList(){
		
		Map<Integer,String> cats = new HashMap<Integer,String>();
		
		String url = prop.get("intf.medal.url");
		
		// Only page 1 is requested, so the result holds only the categories that page returns.
		String u = String.format(url + "medaltype/get?page=%d",1);
		
		logger.debug("queryCatList>" + u);
		
		String resp = HTTPTool.sendGet(u);
		
		logger.debug("queryCatList>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				JSONArray cat_list = resJson.getJSONObject("data").getJSONArray("typelist");
				int p = cat_list.size();
				for (int i = 0; i < p; i++) {
					// The returned map carries the service's names for every listed id. The cache
					// takes only ids it lacks, so a name already cached by addCat or editCat is
					// kept.
					cats.put(cat_list.getJSONObject(i).getIntValue("typeid"),cat_list.getJSONObject(i).getString("name"));
					if (M_CAT.get(cat_list.getJSONObject(i).getIntValue("typeid"))==null){
						M_CAT.put(cat_list.getJSONObject(i).getIntValue("typeid"),cat_list.getJSONObject(i).getString("name"));
					}
				}
				
			} else{
				throw new ManagerException(resJson.get("error").toString());
			}
		}
		return cats;
	}
	
	/**
	 * 根据id获取类别名称
	 * @param id
	 * @return
	 */
	public String queryCatById(int id){
		// Answers from the cache without a request. An unknown id gives an empty string.
		String name = M_CAT.get(id) == null ? "" : M_CAT.get(id).toString();
		
		logger.debug("queryCatById > id="+id + " name = " + name);
		return name;
	}
	
	/**
	 * 获取用户拥有的勋章
	 * @param uid
	 * @param pageIndex
	 * @return
	 */
	public JSONObject getUserMedals(int uid,int pageIndex){
		int limit = 4;
		JSONObject medalsJson = new JSONObject();
			
		String url = prop.get("intf.medal.url");
		
		// Pages are zero-based with 4 medals each. For example, pageIndex 2 gives start 8.
		int start = pageIndex * limit;
		
		String uri = String.format(url + "usermedal/list?userid=%d&start=%d&limit=%d",uid, start,limit);
		
		logger.debug("getUserMedals>" + uri);
		
		String resp = HTTPTool.sendGet(uri);			

		logger.debug("getUserMedals>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			JSONObject result = JSON.parseObject(resp);
			int code = result.getInteger("state");
			if (code == 0) {
				medalsJson = result.getJSONObject("data");				
			} else {
				throw new ManagerException(result.get("error").toString());
			}
		}

		// An empty reply returns an empty object, while a non-zero state throws.
		return medalsJson;
	}

	/**
	 * Returns true only when a reply arrives with state 0. An empty reply or any other state gives
	 * false without an exception.
	 */
	public boolean delUserMedal(int uid,int mid){
		boolean success = false;
	    String url = prop.get("intf.medal.url");
		
		String u = String.format(url + "usermedal/del?userid=%d&mid=%d",uid,mid);
		
		logger.debug("delUserMedal>" + u);
		
		String resp = HTTPTool.sendGet(u);
		
		logger.debug("delUserMedal>" + resp);
		
		if (!StringUtil.isEmpty(resp)) {
			// 解析json
			JSONObject resJson = JSON.parseObject(resp);
			// 获取状态码
			int code = resJson.getInteger("state");
			if (code == 0) {
				success = true;
			}
		}
		return success;
	}
}
