package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * 主播权重替换记录
 */
public class WeigthReplaceModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long anchorQiId;// 主播齐齐ID
	private Long roomId;// 房间ID
	private Integer weigth;// 权重
	private Integer state;// 状态
	private Long opUserId;// 操作人
	private Long createTime;// 创建时间（毫秒）

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAnchorQiId() {
		return anchorQiId;
	}

	public void setAnchorQiId(Long anchorQiId) {
		this.anchorQiId = anchorQiId;
	}

	public Long getRoomId() {
		return roomId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public Integer getWeigth() {
		return weigth;
	}

	public void setWeigth(Integer weigth) {
		this.weigth = weigth;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Long getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(Long opUserId) {
		this.opUserId = opUserId;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
