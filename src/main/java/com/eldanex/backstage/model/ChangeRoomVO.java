/*
 * Holds the three IDs and the remark of a room transfer form as raw text, parses each ID on
 * demand, and reports the first bad one as a message.
 */
package com.eldanex.backstage.model;

/**
 * 转让房间申请记录
 */
public class ChangeRoomVO {

	private String anchorQiQiId;//主播齐齐ID
	private String currentOwnerQiQiId;//当前房主齐齐Id
	private String newOwnerQiQiId;//新房主齐齐ID
	private String remark;//操作备注
	
	public String getAnchorQiQiId() {
		return anchorQiQiId;
	}
	/**
	 * 获取主播齐齐的ID
	 * @return
	 */
	public Long getAnchorQiQiIdLong(){
		// Trims and parses the text. Null, empty or non-numeric input falls into the catch and
		// yields -1. So does the literal input -1, which getInputError then rejects.
		try {
			return Long.valueOf(anchorQiQiId.trim());
		} catch (Exception e) {
			return -1L;
		}
	}
	/**
	 * 判断合法性
	 * @return
	 */
	public String getInputError(){
		// Checks the anchor, the current owner, then the new owner, and returns the message for
		// the first that parses to -1. It returns null when all three are numbers.
		if(getAnchorQiQiIdLong().equals(-1L)){
			return "请输入正确的主播齐齐ID且为数字";
		}
		if(getCurrentOwnerQiQiIdLong().equals(-1L)){
			return "请输入正确的当前房主齐齐ID且为数字";
		}
		if(getNewOwnerQiQiIdLong().equals(-1L)){
			return "请输入正确的新房主齐齐ID且为数字";
		}
		return null;
	}
	public void setAnchorQiQiId(String anchorQiQiId) {
		this.anchorQiQiId = anchorQiQiId;
	}
	public String getCurrentOwnerQiQiId() {
		return currentOwnerQiQiId;
	}
	/**
	 * 获取当前房主齐齐ID
	 * @return
	 */
	public Long getCurrentOwnerQiQiIdLong(){
		try {
			return Long.valueOf(currentOwnerQiQiId.trim());
		} catch (Exception e) {
			return -1L;
		}
	}
	public void setCurrentOwnerQiQiId(String currentOwnerQiQiId) {
		this.currentOwnerQiQiId = currentOwnerQiQiId;
	}
	public String getNewOwnerQiQiId() {
		return newOwnerQiQiId;
	}
	/**
	 * 获取新房主齐齐ID
	 * @return
	 */
	public Long getNewOwnerQiQiIdLong(){
		try {
			return Long.valueOf(newOwnerQiQiId.trim());
		} catch (Exception e) {
			return -1L;
		}
	}
	public void setNewOwnerQiQiId(String newOwnerQiQiId) {
		this.newOwnerQiQiId = newOwnerQiQiId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
