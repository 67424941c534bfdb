/*
 * Serializable holder pairing a parent room id, kept as a string, with its child room count; the
 * fields carry no validation or derived values.
 */
package com.eldanex.backstage.model.recommendRoom;

import java.io.Serializable;

public class RecommendPageRoom implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String pRoomId;
	
	private int cRoomCount;              //子房间数量

	public String getpRoomId() {
		return pRoomId;
	}

	public void setpRoomId(String pRoomId) {
		this.pRoomId = pRoomId;
	}

	public int getcRoomCount() {
		return cRoomCount;
	}

	public void setcRoomCount(int cRoomCount) {
		this.cRoomCount = cRoomCount;
	}
	
	

}
