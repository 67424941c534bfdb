/*
 * Per-room signing settings: tips text, a QQ group number, the default length and share of a deal,
 * an open state, limit fields, and creation and update times. Like SignConfig, it does not
 * implement Serializable; it is a plain bean with no checks.
 */
package com.eldanex.backstage.model;

public class RoomSignConfig   {
    private Long room_id;
    private String sign_tips;
    private Long  qq_group;
    /**
     * Copied by ReqSigning's constructor into signLength, so it sets the length of each request
     * built from this config.
     */
    private Integer sign_month;
    private Long open_state;
    private Long create_time;
    private Long update_time;
    /**
     * Copied unchanged into ReqSigning and from there into SignInfo, whose getDetail prints it
     * followed by a percent sign.
     */
    private Integer sign_share;
    private Integer limit_count;
    private Long limit_time;
    
	public Integer getLimit_count() {
		return limit_count;
	}
	public void setLimit_count(Integer limit_count) {
		this.limit_count = limit_count;
	}
	public Long getLimit_time() {
		return limit_time;
	}
	public void setLimit_time(Long limit_time) {
		this.limit_time = limit_time;
	}
	public Long getRoom_id() {
		return room_id;
	}
	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}
	public String getSign_tips() {
		return sign_tips;
	}
	public void setSign_tips(String sign_tips) {
		this.sign_tips = sign_tips;
	}
	public Long getQq_group() {
		return qq_group;
	}
	public void setQq_group(Long qq_group) {
		this.qq_group = qq_group;
	}
	public Integer getSign_month() {
		return sign_month;
	}
	public void setSign_month(Integer sign_month) {
		this.sign_month = sign_month;
	}
	public Long getOpen_state() {
		return open_state;
	}
	public void setOpen_state(Long open_state) {
		this.open_state = open_state;
	}
	public Integer getSign_share() {
		return sign_share;
	}
	public void setSign_share(Integer sign_share) {
		this.sign_share = sign_share;
	}
	public Long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
	public Long getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}


}
