/*
 * Mutable model of a room whose five boolean flags are packed into the room_property bit field.
 * Each flag getter recomputes its cached boolean from a mask on room_property, and each flag
 * setter first rewrites room_property through updateRoom_property, so room_property is what the
 * getters report. The other fields are plain values behind getters and setters, except
 * protectTime, which starts at 60 and is reported as 0 when set to null.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import com.eldanex.backstage.common.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Room {
	private Long room_id;
	private Long parent_room_id;
	private long room_property;
	private Long own_user_id;
	private Integer max_user_count;
	private String name;
	private String photo_path;
	
	private String group_memo;
	private String group_category;
	private String tag;
	
	private Integer videoType;
    private String videoKey1;
    private String videoKey2;
    private String videoKey3;
    private String audioKey1;
    private String audioKey2;
    private String audioKey3;
    /**
     * Setting this to null does not bring back 60, because getProtectTime then reports 0.
     */
    private Long protectTime = 60L;
    
	/**
	 * Seven header labels, in order: room picture, room ID, room name, parent room ID, owner ID,
	 * maximum online count and open state.
	 */
	public static final List<String> TITLE = new ArrayList<String>(
				Arrays.asList("房间图片","房间ID", "房间名称", "父房间ID", "房主ID", "最大在线人数",  "开启状态"));
	
	private String password;
	private int micCount;
	private int openCloseState;
	private long onlineCount;
	private int publicChatState;
	private int privateChatState;
	private int micOrderState;
	
	/**
	 * Each of these is overwritten by its getter from room_property, so its stored value only
	 * lasts until the next get.
	 */
	private boolean isVirtua;
	private boolean isHide;
	private boolean isClose;
	private boolean isSingle;
	private boolean isAlvelous;
	
	private long speechInterval;
	
	public Long getRoom_id() {
		return room_id;
	}
	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}
	public Long getParent_room_id() {
		return parent_room_id;
	}
	public void setParent_room_id(Long parent_room_id) {
		this.parent_room_id = parent_room_id;
	}
	public long getRoom_property() {
		return room_property;
	}
	public void setRoom_property(long room_property) {
		this.room_property = room_property;
	}
	public Long getOwn_user_id() {
		return own_user_id;
	}
	public void setOwn_user_id(Long own_user_id) {
		this.own_user_id = own_user_id;
	}
	public Integer getMax_user_count() {
		return max_user_count;
	}
	public void setMax_user_count(Integer max_user_count) {
		this.max_user_count = max_user_count;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoto_path() {
		return photo_path;
	}
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getMicCount() {
		return micCount;
	}
	public void setMicCount(int micCount) {
		this.micCount = micCount;
	}
	public int getOpenCloseState() {
		return openCloseState;
	}
	public void setOpenCloseState(int openCloseState) {
		this.openCloseState = openCloseState;
	}
	public long getOnlineCount() {
		return onlineCount;
	}
	public void setOnlineCount(long onlineCount) {
		this.onlineCount = onlineCount;
	}
	public int getPublicChatState() {
		return publicChatState;
	}
	public void setPublicChatState(int publicChatState) {
		this.publicChatState = publicChatState;
	}
	public int getPrivateChatState() {
		return privateChatState;
	}
	public void setPrivateChatState(int privateChatState) {
		this.privateChatState = privateChatState;
	}
	public int getMicOrderState() {
		return micOrderState;
	}
	public void setMicOrderState(int micOrderState) {
		this.micOrderState = micOrderState;
	}

	/**
	 * Tests mask 1: with room_property 5 (binary 101), 5 & 1 is 1, so this returns true.
	 */
	public boolean getIsVirtua() {
		if((this.room_property & 1L) == 1L) isVirtua = true;
		else isVirtua = false;
		return isVirtua;
	}
	/**
	 * room_property is updated as well as the field, because the getter rebuilds the field from
	 * the bit and would otherwise undo a field-only change.
	 */
	public void setIsVirtua(boolean isVirtua) {
		updateRoom_property(1, isVirtua);
		this.isVirtua = isVirtua;
	}
	
	public boolean getIsHide() {
		// With room_property 5, 5 & 2 is 0, so isHide comes out false.
		if((this.room_property & 2L) == 2L)	isHide = true;
		else isHide = false;
		return isHide;
	}
	public void setIsHide(boolean isHide) {
		updateRoom_property(2, isHide);
		this.isHide = isHide;
	}
	
	public boolean getIsClose() {
		// With room_property 5, 5 & 4 is 4, so this returns true; the matching setter passes index
		// 3 for this mask.
		if((this.room_property & 4L) == 4L) isClose = true;
		else isClose = false;
		return isClose;
	}
	public void setIsClose(boolean isClose) {
		updateRoom_property(3, isClose);
		this.isClose = isClose;
	}
	public boolean getIsSingle() {
		if((this.room_property & 8L) == 8L) isSingle = true;
		else isSingle = false;
		return isSingle;
	}
	public void setIsSingle(boolean isSingle) {
		updateRoom_property(4, isSingle);
		this.isSingle = isSingle;
	}
	
	public boolean getIsAlvelous() {
		// The mask is written in hex as 0x10 and compared with 16, which is the same value in
		// decimal.
		if((this.room_property & 0x10L) == 16L) isAlvelous = true;
		else isAlvelous = false;
		return isAlvelous;
	}
	public void setIsAlvelous(boolean isAlvelous) {
		updateRoom_property(5, isAlvelous);
		this.isAlvelous = isAlvelous;
	}
	
	// sets or clears one flag of room_property through its binary string form
	private void updateRoom_property(int index,boolean is){
		// Across the five setters, indexes 1 to 5 stand against the getters' masks 1, 2, 4, 8 and
		// 16, so the flags stay in step only through the way Common.binaryUpdate maps an index to
		// a bit.
		String binary = Common.toBinaryString(this.room_property);
		String newBinary = Common.binaryUpdate(binary, index, is);
		// Integer.parseInt reads the string as base 2 into an int, which is then widened to long.
		// A string whose value exceeds Integer.MAX_VALUE makes parseInt throw
		// NumberFormatException.
		this.room_property = Integer.parseInt(newBinary, 2);
	}

	public long getSpeechInterval() {
		return speechInterval;
	}

	public void setSpeechInterval(long speechInterval) {
		this.speechInterval = speechInterval;
	}

	public String getVideoKey1() {
		return videoKey1;
	}

	public void setVideoKey1(String videoKey1) {
		this.videoKey1 = videoKey1;
	}

	public String getVideoKey2() {
		return videoKey2;
	}

	public void setVideoKey2(String videoKey2) {
		this.videoKey2 = videoKey2;
	}

	public String getVideoKey3() {
		return videoKey3;
	}

	public void setVideoKey3(String videoKey3) {
		this.videoKey3 = videoKey3;
	}

	public String getAudioKey1() {
		return audioKey1;
	}

	public void setAudioKey1(String audioKey1) {
		this.audioKey1 = audioKey1;
	}

	public String getAudioKey2() {
		return audioKey2;
	}

	public void setAudioKey2(String audioKey2) {
		this.audioKey2 = audioKey2;
	}

	public String getAudioKey3() {
		return audioKey3;
	}

	public void setAudioKey3(String audioKey3) {
		this.audioKey3 = audioKey3;
	}

	public Integer getVideoType() {
		return videoType;
	}

	public void setVideoType(Integer videoType) {
		this.videoType = videoType;
	}

	public String getGroup_memo() {
		return group_memo;
	}

	public void setGroup_memo(String group_memo) {
		this.group_memo = group_memo;
	}

	public String getGroup_category() {
		return group_category;
	}

	public void setGroup_category(String group_category) {
		this.group_category = group_category;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Long getProtectTime() {
		// Turns a null protectTime into 0, so callers never receive null.
		return protectTime == null ? 0L : protectTime.longValue();
	}

	public void setProtectTime(Long protectTime) {
		this.protectTime = protectTime;
	}
	
}
