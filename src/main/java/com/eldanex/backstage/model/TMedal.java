/*
 * Data holder for one medal: its id, category, name, description, three images, a link, a lifetime
 * in days, a cutoff time in milliseconds and the operator. The getters and setters store values
 * without checks.
 */
package com.eldanex.backstage.model;

/**
 * 勋章
 */
public class TMedal {

	/**
	 * Every field is boxed, so any field never set reads null rather than 0.
	 */
	private Integer medalId; // 勋章ID
	private Integer medalCat; // 勋章分类
	private String medalName;
	private String descs; // 描述
	private String picBig; // 大图
	private String picSmall; // 小图
	private String picMobile; // 手机图
	private String url; // 获取链接
	/**
	 * invalidTime counts days while endTime is an absolute time in milliseconds. The two use
	 * different units, so do not compare them directly.
	 */
	private Integer invalidTime; // 有效天数
	private Long endTime; // 截止时间（毫秒）
	private Integer opId; // 操作人

	public Integer getMedalId() {
		return medalId;
	}

	public void setMedalId(Integer medalId) {
		this.medalId = medalId;
	}

	public Integer getMedalCat() {
		return medalCat;
	}

	public void setMedalCat(Integer medalCat) {
		this.medalCat = medalCat;
	}

	public String getMedalName() {
		return medalName;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public String getPicBig() {
		return picBig;
	}

	public void setPicBig(String picBig) {
		this.picBig = picBig;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public void setPicSmall(String picSmall) {
		this.picSmall = picSmall;
	}

	public String getPicMobile() {
		return picMobile;
	}

	public void setPicMobile(String picMobile) {
		this.picMobile = picMobile;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(Integer invalidTime) {
		this.invalidTime = invalidTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getOpId() {
		return opId;
	}

	public void setOpId(Integer opId) {
		this.opId = opId;
	}
}
