/*
 * Serializable record of one room manager, as sent to and read back from the room interface: room,
 * user, role, name, detail, operator, plus a paging index and a creation time.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

/**
 * 房间管理（主持人、副持人、艺人、房管），C++接口的管理用户
 */
public class RoomManager implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long roomId; //房间id
	private Long userId; //用户id
	private Long roleId; //角色id 90/80/70/50
	private String name; //名称
	private String detail; //详情
	/**
	 * optUserId and lastIndex are int while the ids above are boxed Long, so these two read 0
	 * rather than null when unset.
	 */
	private int optUserId; //操作人id
	private int lastIndex; //分页索引
	private long createTime; //创建时间

	public RoomManager() {
	}

	/**
	 * Fills every field except lastIndex and createTime, which stay 0. The long arguments are
	 * boxed into the Long fields.
	 */
	public RoomManager(long roomId, long userId, long roleId, String name, String detail, int optUserId) {
		this.roomId = roomId;
		this.userId = userId;
		this.roleId = roleId;
		this.name = name;
		this.detail = detail;
		this.optUserId = optUserId;
	}

	public Long getRoomId() {
		return roomId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * 详情长度
	 */
	public int getLen() {
		// Counts UTF-16 characters, not bytes: "add_0" gives 5, and a null detail gives 0 instead
		// of throwing.
		return detail == null ? 0 : detail.length();
	}

	public int getOptUserId() {
		return optUserId;
	}

	public void setOptUserId(int optUserId) {
		this.optUserId = optUserId;
	}

	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
