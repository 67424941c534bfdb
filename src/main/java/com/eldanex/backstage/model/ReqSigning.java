/*
 * Serializable data holder for one signing request: the anchor, room and reviewer ids, the share
 * and length of the deal, a review status, an action type and a creation time in epoch
 * milliseconds. The no-argument constructor leaves every field null for setters to fill. The
 * four-argument one fills a new request from a room's RoomSignConfig, stamping the current time
 * and fixed codes for action type and review status. SignInfo's constructor later reads the share,
 * length and id from it.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;
import java.util.Date;

public class ReqSigning implements Serializable {

    private Long id;
    /* reviewer user id */ 
    private Long reviewUID;
    /* anchor qiqi id */
    private Long anchorQiID;
    private Long qq;
    // 主播昵称
    private String nickname;
    /* room_id */
    private Long room_id;
    /* sign_share */
    private Integer sign_share;
    /* signLength */
    private Integer signLength;
	/* audit reviewStatu status */
    private Long reviewStatus;
    /* this is mean apply time */
    private Long creatTime;
   
    
    /* this is mean sign act of type*/
    private Long actType;
    public ReqSigning(){
    	
    }
    /**
     * c must not be null, because its getters are called; owner_qiqiid is stored as reviewUID,
     * while id, nickname and qq stay null.
     */
    public ReqSigning(RoomSignConfig c, Long room_id, Long anchorQiID,
			Long owner_qiqiid) {
		 setActType(10630l);
		 setAnchorQiID(anchorQiID);
		 setCreatTime((new Date()).getTime());
		 setReviewStatus(10723l);
		 setReviewUID(owner_qiqiid);
		 setRoom_id(room_id);
		 
		 setSign_share(c.getSign_share());
		 // The config's sign_month becomes signLength, which SignInfo's constructor hands to
		 // DateUtil.signingDate to work out the end date.
		 setSignLength(c.getSign_month());
		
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
	public Integer getSign_share() {
		return sign_share;
	}
	public Integer getSignLength() {
		return signLength;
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
	public void setSign_share(Integer sign_share) {
		this.sign_share = sign_share;
	}
	public void setSignLength(Integer signLength) {
		this.signLength = signLength;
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
	/**
	 * Leaves out nickname and qq.
	 */
	@Override
	public String toString() {
		return "ReqSigning [actType=" + actType + ", anchorQiID=" + anchorQiID
				+ ", creatTime=" + creatTime + ", id=" + id + ", reviewStatus="
				+ reviewStatus + ", reviewUID=" + reviewUID + ", room_id="
				+ room_id + ", signLength=" + signLength + ", sign_share="
				+ sign_share + "]";
	}
	
   
}
