/*
 * Carries the operation-log search filters, with the ids held as strings and accessors that parse
 * them to numbers.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class OperateLogQueryVO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String anchorId;//主播id
	private String roomId;//房间id
	private long type;

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	
	/**
	 * Any parse failure, including a null or non-numeric id, is caught and yields -1: "12a" gives
	 * -1 and "12" gives 12.
	 */
	public Long getAnchorIdLong(){
		try {
			return Long.valueOf(anchorId);
		} catch (Exception e) {
		}
		return -1L;
	}
	
	/**
	 * Parses the same way as getAnchorIdLong but returns a primitive long.
	 */
	public long getRoomIdLong(){
		try {
			return Long.valueOf(roomId);
		} catch (Exception e) {
		}
		return -1L;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}

}
