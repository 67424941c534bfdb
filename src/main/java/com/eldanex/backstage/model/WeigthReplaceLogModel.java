/*
 * Serializable log entry for one anchor weight change. It records the anchor, the weights before
 * and after, the operator, and when the change was made.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * 主播权重替换操作日志：weigth1 修改前，weigth2 修改后
 */
public class WeigthReplaceLogModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long anchorQiId;// 主播齐齐ID
	/**
	 * Example: raising an anchor from weight 10 to 30 stores weigth1 = 10 and weigth2 = 30. Both
	 * are boxed, so an unset side reads null.
	 */
	private Integer weigth1;// 修改前权重
	private Integer weigth2;// 修改后权重
	private Long opUserId;// 操作人
	private Long createTime;// 操作时间（毫秒）

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAnchorQiId() {
		return anchorQiId;
	}

	public void setAnchorQiId(Long anchorQiId) {
		this.anchorQiId = anchorQiId;
	}

	public Integer getWeigth1() {
		return weigth1;
	}

	public void setWeigth1(Integer weigth1) {
		this.weigth1 = weigth1;
	}

	public Integer getWeigth2() {
		return weigth2;
	}

	public void setWeigth2(Integer weigth2) {
		this.weigth2 = weigth2;
	}

	public Long getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(Long opUserId) {
		this.opUserId = opUserId;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
