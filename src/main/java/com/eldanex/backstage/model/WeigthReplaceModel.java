/*
 * Serializable holder for an anchor's weigth and state, keyed by a record id and the anchor's QiQi
 * id, with the anchor's nickname alongside; it has only plain getters and setters plus a toString.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class WeigthReplaceModel implements Serializable {

	private Long id;
    /* anchor qiqi id */
    private Long anchorQiID;
    private Integer weigth;
    private Integer state;
    //主播昵称
    private String nickname;
    
    public void setId(Long id) {
		this.id = id;
	}
    public void setAnchorQiID(Long anchorQiID) {
		this.anchorQiID = anchorQiID;
	}
    public Long getId() {
		return id;
	}
    public Long getAnchorQiID() {
		return anchorQiID;
	}
    
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public Integer getWeigth() {
		return weigth;
	}
	public void setWeigth(Integer weigth) {
		this.weigth = weigth;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	
	/**
	 * The text starts with ReqWeigth and leaves out nickname, so a logged object shows neither
	 * this class name nor the nickname; fields not yet set print as null.
	 */
	@Override
	public String toString() {
		return "ReqWeigth [anchorQiID=" + anchorQiID + ", weigth=" + weigth
				+ ", id=" + id + ", state=" + state + "]";
	}

	
}
