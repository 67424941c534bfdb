package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

/**
 * 房间配置（C++接口返回，Data 已按数据类型解码）
 */
public class RoomConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long roomId; //房间id
	private String type; //类型
	private Integer dataLen; //数据长度
	private String data; //数据

	public Long getRoomId() {
		return roomId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getDataLen() {
		return dataLen;
	}

	public void setDataLen(Integer dataLen) {
		this.dataLen = dataLen;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
