/*
 * Serializable bean for a request to change an anchor's revenue share on renewal. It holds the
 * anchor and room, the requested share, the filing time, the reviewer and review status, and the
 * agent's nickname and QQ number. It matches ReqRenew field for field, with renew_share in place
 * of renew_month, and has only accessors, a no-argument constructor and toString.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class ReqShare implements Serializable {

	private Long id;// 申请ID
	private Long actType;// 申请类型
	private Long anchorQiID; // 主播ID
	private Long room_id; // 房间ID
	/**
	 * Boxed Integer, so an unset share reads null rather than 0.
	 */
	private Integer renew_share;// 续约分成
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

	public void setRenew_share(Integer renew_share) {
		this.renew_share = renew_share;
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

	public Integer getRenew_share() {
		return renew_share;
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

	public ReqShare(){}

	@Override
	public String toString() {
		// Uses the same alphabetical field order as ReqRenew.toString, with renew_share in
		// renew_month's place; nickname and qq are omitted.
		return "ReqShare [actType=" + actType + ", anchorQiID=" + anchorQiID
				+ ", creatTime=" + creatTime + ", id=" + id + ", renew_share="
				+ renew_share + ", reviewStatus=" + reviewStatus
				+ ", reviewUID=" + reviewUID + ", room_id=" + room_id + "]";
	}

	

}
