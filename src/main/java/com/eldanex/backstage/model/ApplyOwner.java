/*
 * Data holder for one owner application: the applicant's id, the requested owner id, contact
 * details and the application's state. The getters and setters only store and return values, with
 * no checks.
 */
package com.eldanex.backstage.model;

/**
 * 房主申请记录：齐齐ID（qiqiID）申请升级为房主ID（owner_id）
 */
public class ApplyOwner {

	private Long id;

	private Long qiqiID; // 齐齐ID

	private Long owner_id; // 房主ID

	private String nickname; // 用户昵称

	private Long qq;

	private String phoneNumber;

	/**
	 * applyState is a primitive long, so it reads 0 when never set. The boxed fields such as id
	 * and qq read null instead.
	 */
	private long applyState;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getQiqiID() {
		return qiqiID;
	}

	public void setQiqiID(Long qiqiID) {
		this.qiqiID = qiqiID;
	}

	public Long getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(Long owner_id) {
		this.owner_id = owner_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getQq() {
		return qq;
	}

	public void setQq(Long qq) {
		this.qq = qq;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public long getApplyState() {
		return applyState;
	}

	public void setApplyState(long applyState) {
		this.applyState = applyState;
	}
}
