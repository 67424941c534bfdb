/*
 * Serializable record of one room-manager action in a room, naming two users by id and nickname,
 * the operator who carried it out, and a creation time. It holds only fields with getters and
 * setters and no checks, so every field starts null until set.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class RoomMainOper implements Serializable {

	private Long id;
	private Long room_id;
	private Long user_id1;// 房管ID
	private String user_name1;// 房管昵称
	private Long user_id2;// 被房管用户id
	private String user_name2;// 被房管用户昵称
	private Long oper_user_id;// 操作人id
	private String oper_user_name;// 操作人昵称
	/**
	 * ReqSigning and SignInfo fill their times with epoch milliseconds from Date.getTime(), but
	 * nothing here sets or checks the unit of this one.
	 */
	private Long create_time;// 创建时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUser_id1() {
		return user_id1;
	}

	public void setUser_id1(Long user_id1) {
		this.user_id1 = user_id1;
	}

	public String getUser_name1() {
		return user_name1;
	}

	public void setUser_name1(String user_name1) {
		this.user_name1 = user_name1;
	}

	public Long getUser_id2() {
		return user_id2;
	}

	public void setUser_id2(Long user_id2) {
		this.user_id2 = user_id2;
	}

	public String getUser_name2() {
		return user_name2;
	}

	public void setUser_name2(String user_name2) {
		this.user_name2 = user_name2;
	}

	public Long getOper_user_id() {
		return oper_user_id;
	}

	public void setOper_user_id(Long oper_user_id) {
		this.oper_user_id = oper_user_id;
	}

	public String getOper_user_name() {
		return oper_user_name;
	}

	public void setOper_user_name(String oper_user_name) {
		this.oper_user_name = oper_user_name;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

	public Long getRoom_id() {
		return room_id;
	}

	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}

}
