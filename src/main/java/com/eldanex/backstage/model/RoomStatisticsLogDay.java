/*
 * Serializable daily statistics row for one room: for a given day it holds counts of entries,
 * public-chat users and collections, with plain getters and setters.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class RoomStatisticsLogDay implements Serializable {


	/**
	 * Every field is a primitive long, so an unset value reads as 0 rather than null, unlike the
	 * Long fields of the other models.
	 */
	private long id;
	
	private long day;// 统计日志时间
	
	private long room_id;// 房间号
	
	private long enter_count;// 进房人数
	
	private long public_chat_count;//  公屏聊天人数
	
	private long collection_count;//  收藏人数

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getDay() {
		return day;
	}

	public void setDay(long day) {
		this.day = day;
	}

	public long getRoom_id() {
		return room_id;
	}

	public void setRoom_id(long room_id) {
		this.room_id = room_id;
	}

	public long getEnter_count() {
		return enter_count;
	}

	public void setEnter_count(long enter_count) {
		this.enter_count = enter_count;
	}

	public long getPublic_chat_count() {
		return public_chat_count;
	}

	public void setPublic_chat_count(long public_chat_count) {
		this.public_chat_count = public_chat_count;
	}

	public long getCollection_count() {
		return collection_count;
	}

	public void setCollection_count(long collection_count) {
		this.collection_count = collection_count;
	}
	
}
