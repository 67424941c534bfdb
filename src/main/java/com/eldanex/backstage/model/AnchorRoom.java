/*
 * Serializable bean linking an anchor id to a room id and an optional parent room id, each a
 * nullable Long.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * 主播房间关系表
 */
public class AnchorRoom implements Serializable {

	private Long id;
	/**
	 * 主播id
	 */
	private Long anchor_id;
	/**
	 * 房间id
	 */
	private Long room_id;

	/**
	 * 父房间id
	 */
	private Long parent_room_id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The accessor names keep their underscores, so bean introspection exposes the properties as
	 * anchor_id, room_id and parent_room_id.
	 */
	public Long getAnchor_id() {
		return anchor_id;
	}

	public void setAnchor_id(Long anchorId) {
		anchor_id = anchorId;
	}

	public Long getRoom_id() {
		return room_id;
	}

	public void setRoom_id(Long roomId) {
		room_id = roomId;
	}

	public Long getParent_room_id() {
		return parent_room_id;
	}

	public void setParent_room_id(Long parentRoomId) {
		parent_room_id = parentRoomId;
	}

}
