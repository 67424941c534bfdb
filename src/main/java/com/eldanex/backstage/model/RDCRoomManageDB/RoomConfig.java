/*
 * Adds no fields, so room configuration results get their own type.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

/**
 * 房间配置（C++接口返回，Data 已按数据类型解码），与房间状态结构相同
 */
public class RoomConfig extends RoomState {

	private static final long serialVersionUID = 1L;
}
