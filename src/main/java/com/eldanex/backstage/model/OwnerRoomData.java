/*
 * Flat serializable bean for one room record tied to an agent: the room name and cover, the
 * operation type, the reviewer and review state, a creation time and a group memo. It holds no
 * logic, only accessors named after the snake_case fields, such as getOwner_qiqi_id.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or renaming a
 * field changes that value, and previously serialized forms then no longer match.
 */
public class OwnerRoomData implements Serializable{
	private Long id; //签约信息ID
	private Long owner_qiqi_id; //经纪人ID
	private String owner_nickname; //经纪人昵称
	private Long room_id; //房间ID
	private String set_room_name; //房间名
	private String set_room_photo; //房间封面
	private Long oper_type; //操作类型
	private Long review_user_id; //操作人ID
	/**
	 * review_state is a primitive long and reads 0 when never set, while the other numeric fields
	 * are boxed and read null.
	 */
	private long review_state; //审核状态
	private Long create_time; //操作时间
	private String group_memo;//组别备注
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getOwner_qiqi_id() {
		return owner_qiqi_id;
	}
	public void setOwner_qiqi_id(Long owner_qiqi_id) {
		this.owner_qiqi_id = owner_qiqi_id;
	}
	public String getOwner_nickname() {
		return owner_nickname;
	}
	public void setOwner_nickname(String owner_nickname) {
		this.owner_nickname = owner_nickname;
	}
	public Long getRoom_id() {
		return room_id;
	}
	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}
	public String getSet_room_name() {
		return set_room_name;
	}
	public void setSet_room_name(String set_room_name) {
		this.set_room_name = set_room_name;
	}
	public String getSet_room_photo() {
		return set_room_photo;
	}
	public void setSet_room_photo(String set_room_photo) {
		this.set_room_photo = set_room_photo;
	}
	public Long getReview_user_id() {
		return review_user_id;
	}
	public void setReview_user_id(Long review_user_id) {
		this.review_user_id = review_user_id;
	}
	public long getReview_state() {
		return review_state;
	}
	public void setReview_state(long review_state) {
		this.review_state = review_state;
	}
	public Long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
	public Long getOper_type() {
		return oper_type;
	}
	public void setOper_type(Long oper_type) {
		this.oper_type = oper_type;
	}
	public String getGroup_memo() {
		return group_memo;
	}
	public void setGroup_memo(String group_memo) {
		this.group_memo = group_memo;
	}

}
