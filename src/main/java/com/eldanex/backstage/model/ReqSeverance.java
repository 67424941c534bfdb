/*
 * Serializable bean for a request to end a signing. The two-argument constructor starts one from
 * an existing SignInfo: it copies the anchor and room ids, stamps the current time in
 * milliseconds, and fixes the request type and initial review status. The other fields, including
 * id, sign_info_id and vasTransId, are filled through setters.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;
import java.util.Date;

public class ReqSeverance implements Serializable {

	private Long id;// 申请ID
	private Long sign_info_id;// 签约ID
	private Long actType;// 申请类型(10630)
	private Long anchorQiID; // 主播ID
	private Long room_id; // 房间ID
	private Long creatTime;// 申请时间
	private Long reviewUID;// 审核人ID
	private Long reviewStatus;// 审核状态 10735 未审核
	private String vasTransId;

	private String nickname; // 经纪人昵称
	private Long qq;// 经纪人QQ号 
	
	/**
	 * Assigns through the setters rather than the fields directly, so any change to a setter
	 * applies here as well. actType is fixed to 10630 and reviewStatus to 10735, the codes given
	 * in the field notes. reviewUID receives the ownerQiQiId argument, and sign_info_id is left
	 * null.
	 */
	public ReqSeverance(SignInfo oldsignInfo, Long ownerQiQiId) {
		super();
		this.setAnchorQiID(oldsignInfo.getAnchor_qiqiId());
		this.setRoom_id(oldsignInfo.getRoom_id());
		this.setCreatTime(new Date().getTime());
		this.setActType(10630L);
		this.setReviewStatus(10735L);
		this.setReviewUID(ownerQiQiId);
	}

	public String getVasTransId() {
		return vasTransId;
	}

	public void setVasTransId(String vasTransId) {
		this.vasTransId = vasTransId;
	}

	/**
	 * Declared explicitly because the two-argument constructor removes Java's implicit no-argument
	 * one.
	 */
	public ReqSeverance() {
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setSign_info_id(Long sign_info_id) {
		this.sign_info_id = sign_info_id;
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

	public Long getSign_info_id() {
		return sign_info_id;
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
		// Lists the fields alphabetically and omits nickname, qq and vasTransId.
		return "ReqSeverance [actType=" + actType + ", anchorQiID="
				+ anchorQiID + ", creatTime=" + creatTime + ", id=" + id
				+ ", reviewStatus=" + reviewStatus + ", reviewUID=" + reviewUID
				+ ", room_id=" + room_id + ", sign_info_id=" + sign_info_id
				+ "]";
	}

	

}
