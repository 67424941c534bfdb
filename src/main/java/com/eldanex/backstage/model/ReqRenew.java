/*
 * Serializable bean for a contract renewal request. It records which anchor and room, how many
 * months, when the request was filed, who reviewed it and the review status, plus the agent's
 * nickname and QQ number. It has only accessors, a no-argument constructor and toString.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class ReqRenew implements Serializable {

	private Long id;// 申请ID
	private Long actType;// 申请类型
	private Long anchorQiID; // 主播ID
	private Long room_id; // 房间ID
	/**
	 * Boxed Integer, so an unset month count reads null rather than 0.
	 */
	private Integer renew_month;// 续约月数
	private Long creatTime;// 申请时间
	private Long reviewUID;// 审核人ID
	private Long reviewStatus;// 审核状态
	private String nickname; // 经纪人昵称
	private Long qq;// 经纪人QQ号 
	
	
	public void setId(Long id) {
		this.id = id;
	}

	public void setActType(Long actType) {
		this.actType = actType;
	}

	public void setAnchorQiID(Long anchorQiID) {
		this.anchorQiID = anchorQiID;
	}

	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}

	public void setRenew_month(Integer renew_month) {
		this.renew_month = renew_month;
	}

	public void setCreatTime(Long creatTime) {
		this.creatTime = creatTime;
	}

	public void setReviewUID(Long reviewUID) {
		this.reviewUID = reviewUID;
	}

	public void setReviewStatus(Long reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	public Long getId() {
		return id;
	}

	public Long getActType() {
		return actType;
	}

	public Long getAnchorQiID() {
		return anchorQiID;
	}

	public Long getRoom_id() {
		return room_id;
	}

	public Integer getRenew_month() {
		return renew_month;
	}

	public Long getCreatTime() {
		return creatTime;
	}

	public Long getReviewUID() {
		return reviewUID;
	}

	public Long getReviewStatus() {
		return reviewStatus;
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

	
	@Override
	public String toString() {
		// Lists the fields in alphabetical order, not declaration order, and leaves out nickname
		// and qq, so text built from it never shows the agent.
		return "ReqRenew [actType=" + actType + ", anchorQiID=" + anchorQiID
				+ ", creatTime=" + creatTime + ", id=" + id + ", renew_month="
				+ renew_month + ", reviewStatus=" + reviewStatus
				+ ", reviewUID=" + reviewUID + ", room_id=" + room_id + "]";
	}

	public ReqRenew(){}
	
	
}
