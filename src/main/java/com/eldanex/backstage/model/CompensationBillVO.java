/*
 * Carries the text fields of a compensation bill search form and parses each into a long on
 * demand, returning -1 when parsing fails.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;

public class CompensationBillVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private Long id;
	private String anchorId;
	private String ownerId;
	private String terminateTime;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAnchorId() {
		return anchorId;
	}
	/**
	 * 获取主播齐齐的ID
	 * @return
	 */
	public Long getAnchorIdByLong(){
		// Unlike the room transfer form, the text is not trimmed, so " 12" fails and gives -1, as
		// do null and non-numeric input.
		try {
			return Long.valueOf(anchorId);
		} catch (Exception e) {
			return -1L;
		}
	}
	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}
	public String getOwnerId() {
		return ownerId;
	}
	/**
	 * 获取当前房主齐齐ID
	 * @return
	 */
	public Long getOwnerIdByLong(){
		try {
			return Long.valueOf(ownerId);
		} catch (Exception e) {
			return -1L;
		}
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public String getTerminateTime() {
		return terminateTime;
	}
	/**
	 * 获取终止日期的时间戳
	 * @return
	 */
	public Long getTerminateTimeByLong(){
		try {
			// Any exception thrown while converting with the yyyy-MM-dd HH:mm:ss pattern is caught
			// and turned into -1.
			return DateUtil.dateToLong(terminateTime, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			return -1L;
		}
	}
	public void setTerminateTime(String terminateTime) {
		this.terminateTime = terminateTime;
	}
}
