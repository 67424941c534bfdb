/*
 * Serializable bean for an agent's room-opening request, holding the request id, the agent's id
 * and nickname, the room id, the reviewer, the review state and the creation time. It has only
 * accessors. review_state is a primitive long that reads 0 when never set, while the other numeric
 * fields read null.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class ReqOpenRoom implements Serializable{
	private Long id; //签约信息ID
	private Long owner_qiqi_id; //经纪人ID
	private String owner_nickname; //经纪人昵称
	private Long room_id; //房间ID
	private Long review_user_id; //操作人ID
	private long review_state; //审核状态
	private Long create_time; //操作时间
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
	
}
