/*
 * Records one operation on a signing as a serializable bean, keyed by anchor and room. The
 * detailed constructors copy the anchor and room ids from a SignInfo, ReqSigning or ReqSeverance,
 * store the given type and operator, and stamp operateTime with the current Date. They build the
 * detail text either through SignInfo.getDetail or from the status dictionary name. getTypeValue
 * turns the numeric type into a label through the shared static maps table, and getOperateTimeStr
 * formats the timestamp through DateUtil.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OperateLog implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	private long operateLogId;
    private long anchorId;
    private long roomId;
    private long type;
    private String detail;
    private Date operateTime;
    private Long operator;
    

	/**
	 * Each type code below is paired with its label in the static block. A new type needs both a
	 * constant and a maps entry, or getTypeValue will return null for it.
	 */
	public final static Long TYPE_720 = 720L;
	public final static Long TYPE_730 = 730L;
	public final static Long TYPE_740 = 740L;
	public final static Long TYPE_750 = 750L;
	public final static Long TYPE_760 = 760L;
	
	public final static String VALUE_720 = "签约";
	public final static String VALUE_730 = "解约";
	public final static String VALUE_740 = "续约";
	public final static String VALUE_750 = "变更房间";
	public final static String VALUE_760 = "分成";
	
	/**
	 * 720 through 760 are put in, so getTypeValue returns null for any other type. The map is
	 * static and mutable, so an entry added anywhere shows for every instance.
	 */
	public static Map<Long, String> maps = new HashMap<Long, String>();
    
	static {
		// Runs once when the class loads, so the table is filled before any instance can call
		// getTypeValue.
		maps.put(TYPE_720, VALUE_720);
		maps.put(TYPE_730, VALUE_730);
		maps.put(TYPE_740, VALUE_740);
		maps.put(TYPE_750, VALUE_750);
		maps.put(TYPE_760, VALUE_760);
	}
	
	public OperateLog() {
	}

	public OperateLog(Long anchorQiQiId, Long roomId, String detail) {
		// 不设置任何字段
	}

	/**
	 * detail comes from SignInfo.getDetail with the status dictionary entry; the five-argument
	 * overload below also passes a remark into that call.
	 */
	public OperateLog(SignInfo info, SysDict statusDict, Long type, Long operator) {
		this.anchorId = info.getAnchor_qiqiId();
		this.roomId = info.getRoom_id();
		this.type = type;
		this.detail = info.getDetail(statusDict);
		this.operateTime = new Date();
		this.operator = operator;
	}
	
	public OperateLog(SignInfo info, SysDict statusDict, Long type, Long operator, String remark) {
		this.anchorId = info.getAnchor_qiqiId();
		this.roomId = info.getRoom_id();
		this.type = type;
		this.detail = info.getDetail(statusDict, remark);
		this.operateTime = new Date();
		this.operator = operator;
	}
	
	/**
	 * Unlike the SignInfo overloads, detail here is built only from the dictionary name: a status
	 * name X gives the text 签约状态：[X].
	 */
	public OperateLog(ReqSigning info, SysDict statusDict, Long type, Long operator){
		this.anchorId = info.getAnchorQiID();
		this.roomId = info.getRoom_id();
		this.type = type;
		this.detail = "签约状态："+"["+statusDict.getDictName()+"]";
		this.operateTime = new Date();
		this.operator = operator;
	}
	
	/**
	 * Appends a space and the caller's text after the bracketed status, so status X and detail Y
	 * give 签约状态：[X] Y. A null detail is appended as the word null by string concatenation.
	 */
	public OperateLog(ReqSigning info, SysDict statusDict, Long type, Long operator, String detail){
		this.anchorId = info.getAnchorQiID();
		this.roomId = info.getRoom_id();
		this.type = type;
		this.detail = "签约状态："+"["+statusDict.getDictName()+"]"+" "+detail;
		this.operateTime = new Date();
		this.operator = operator;
	}
	/**
	 * Uses the same text layout as the ReqSigning overload, but the ids come from a ReqSeverance
	 * and operator arrives as a primitive long that is boxed into the Long field.
	 */
	public OperateLog(ReqSeverance info, SysDict statusDict, Long type, long operator, String detail){
		this.anchorId = info.getAnchorQiID();
		this.roomId = info.getRoom_id();
		this.type = type;
		this.detail = "签约状态："+"["+statusDict.getDictName()+"]"+" "+detail;
		this.operateTime = new Date();
		this.operator = operator;
	}

	public long getOperateLogId() {
		return operateLogId;
	}

	public void setOperateLogId(long operateLogId) {
		this.operateLogId = operateLogId;
	}

	public long getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(long anchorId) {
		this.anchorId = anchorId;
	}

	public long getRoomId() {
		return roomId;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}
	
	public String getOperateTimeStr(){
		// operateTime is set only by the detailed constructors or by setOperateTime, so an
		// instance built any other way has no time to format.
		return DateUtil.dateToString(operateTime);
	}
	
	public String getTypeValue(){
		// The primitive type is autoboxed to Long for the lookup, so it matches the Long keys.
		// With only the static entries, type 740 gives 续约 and type 700 gives null.
		return maps.get(type);
	}

	public Long getOperator() {
		return operator;
	}

	public void setOperator(Long operator) {
		this.operator = operator;
	}

}
