/*
 * Holds one review record for an anchor's hall pictures: the four picture URLs under review, who
 * submitted them and when, and the outcome with its state, time, reason and comment. It is a plain
 * mutable bean with no equals or hashCode override, so two instances are equal only when they are
 * the same object.
 */
package com.eldanex.backstage.model;

public class AnchorHallPopReview {

	private long anchorQiId;

	private String picUrlL;
	private String picUrlM;
	private String picUrlS;
	private String picUrlTip;

	/**
	 * Primitive long defaults to 0 when never set, whereas reviewTime stays null until a time is
	 * assigned.
	 */
	private long createTime;
	private Long opUserId;

	/**
	 * Nullable, and any Long is accepted; no values are defined or checked here.
	 */
	private Long reviewState;
	private Long reviewTime;
	private String reviewReason;
	private String reviewComment;

	public long getAnchorQiId() {
		return anchorQiId;
	}

	public void setAnchorQiId(long anchorQiId) {
		this.anchorQiId = anchorQiId;
	}

	public String getPicUrlL() {
		return picUrlL;
	}

	public void setPicUrlL(String picUrlL) {
		this.picUrlL = picUrlL;
	}

	public String getPicUrlM() {
		return picUrlM;
	}

	public void setPicUrlM(String picUrlM) {
		this.picUrlM = picUrlM;
	}

	public String getPicUrlS() {
		return picUrlS;
	}

	public void setPicUrlS(String picUrlS) {
		this.picUrlS = picUrlS;
	}

	public String getPicUrlTip() {
		return picUrlTip;
	}

	public void setPicUrlTip(String picUrlTip) {
		this.picUrlTip = picUrlTip;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public Long getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(Long opUserId) {
		this.opUserId = opUserId;
	}

	public Long getReviewState() {
		return reviewState;
	}

	public void setReviewState(Long reviewState) {
		this.reviewState = reviewState;
	}

	public Long getReviewTime() {
		return reviewTime;
	}

	public void setReviewTime(Long reviewTime) {
		this.reviewTime = reviewTime;
	}

	public String getReviewReason() {
		return reviewReason;
	}

	public void setReviewReason(String reviewReason) {
		this.reviewReason = reviewReason;
	}

	public String getReviewComment() {
		return reviewComment;
	}

	public void setReviewComment(String reviewComment) {
		this.reviewComment = reviewComment;
	}
}
