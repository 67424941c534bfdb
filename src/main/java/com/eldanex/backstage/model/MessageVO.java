/*
 * Form backing object for sending a message. The recipient id arrives as text and is turned into a
 * number only on request.
 */
package com.eldanex.backstage.model;

/**
 * 发送消息表单
 */
public class MessageVO {

	private String title;// 标题
	private String content;// 内容
	private Integer msgGroup;// 群组（字典ID，11300为“请选择”）
	private String receiverUserQiQiId;// 收件人齐齐ID

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getMsgGroup() {
		return msgGroup;
	}

	public void setMsgGroup(Integer msgGroup) {
		this.msgGroup = msgGroup;
	}

	public String getReceiverUserQiQiId() {
		return receiverUserQiQiId;
	}

	public void setReceiverUserQiQiId(String receiverUserQiQiId) {
		this.receiverUserQiQiId = receiverUserQiQiId;
	}

	/**
	 * 获取收件人齐齐ID，为空或非数字时返回-1
	 */
	public long getReceiverUserQiQiIdByLong() {
		try {
			// Example: " 12345 " trims to 12345. A null id throws NullPointerException and "abc"
			// throws NumberFormatException; both are caught and mapped to -1.
			return Long.valueOf(receiverUserQiQiId.trim());
		} catch (Exception e) {
			return -1L;
		}
	}
}
