/*
 * Serializable row of the recommendation schedule: one child room shown under a parent room
 * between a begin time and an end time.
 */
package com.eldanex.backstage.model.recommendRoom;

import java.io.Serializable;

/**
 * 推荐时间表：父房间下某个子房间在一段时间内被推荐。属性名与列名相同，便于按列名查询。
 */
public class RecommendRoom implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Both room ids are kept as Strings, not numbers, so they compare as text.
	 */
	private String p_room_id;// 父房间ID
	private String c_room_id;// 子房间ID
	/**
	 * Example: a one-hour slot starting at time 0 stores begin_time 0 and end_time 3600000.
	 */
	private Long begin_time;// 推荐开始时间（毫秒）
	private Long end_time;// 推荐结束时间（毫秒）

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getP_room_id() {
		return p_room_id;
	}

	public void setP_room_id(String p_room_id) {
		this.p_room_id = p_room_id;
	}

	public String getC_room_id() {
		return c_room_id;
	}

	public void setC_room_id(String c_room_id) {
		this.c_room_id = c_room_id;
	}

	public Long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(Long begin_time) {
		this.begin_time = begin_time;
	}

	public Long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}
}
