/*
 * A per-receiver copy of a Message, with its own msgReId and a msgId that points back to the
 * source message. The copy constructor reads title, content, send time, sender, receiver, status,
 * box, group and id through Message's getters. getSendTimeToStr formats the copied millisecond
 * stamp with the same pattern Message uses.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;

public class ReceiverMessage  implements Serializable{
	private static final long serialVersionUID = 1L;
	private Long msgReId;
	private String msgTitle;
	private String msgContent; 
	private Long sendTime;
	private AdminUser msgSendUser;
	private long msgReceiverUser;
	private Boolean msgStatus;//true表示已发送，false--没有发送
	private Integer msgBox;
	private Integer msgGroup;
	private String msgGroupName;
	/**
	 * Boxed Long, unlike Message's primitive msgId, so it stays null on an instance made with the
	 * no-argument constructor; the copy constructor boxes the source id.
	 */
	private Long msgId;
	
	public String getSendTimeToStr(){
		// Same pattern as Message.getSendTimeToStr, so the sender's and receiver's views show
		// times identically.
		return DateUtil.longToDate(sendTime, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * msgReId and msgGroupName are not copied: msgReId stays null until it is set, and
	 * msgGroupName must be set separately even if the source has one. The sender AdminUser
	 * reference is shared with the source message, not duplicated.
	 */
	public ReceiverMessage(Message msg){
		this.msgTitle = msg.getMsgTitle();
		this.msgContent = msg.getMsgContent();
	    this.sendTime = msg.getSendTime();
	    this.msgSendUser = msg.getMsgSendUser();
	    this.msgReceiverUser = msg.getMsgReceiverUser();
	    this.msgStatus = msg.getMsgStatus();
	    this.msgBox = msg.getMsgBox();
	    this.msgGroup = msg.getMsgGroup();
	    this.msgId = msg.getMsgId();
	}
	
	/**
	 * Leaves every field at its default so the object can be filled through setters.
	 */
	public ReceiverMessage(){
		
	}
	public Long getMsgReId() {
		return msgReId;
	}
	public void setMsgReId(Long msgReId) {
		this.msgReId = msgReId;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public Long getSendTime() {
		return sendTime;
	}
	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}
	public AdminUser getMsgSendUser() {
		return msgSendUser;
	}
	public void setMsgSendUser(AdminUser msgSendUser) {
		this.msgSendUser = msgSendUser;
	}
	public long getMsgReceiverUser() {
		return msgReceiverUser;
	}
	public void setMsgReceiverUser(long msgReceiverUser) {
		this.msgReceiverUser = msgReceiverUser;
	}
	public Boolean getMsgStatus() {
		return msgStatus;
	}
	public void setMsgStatus(Boolean msgStatus) {
		this.msgStatus = msgStatus;
	}
	public Integer getMsgBox() {
		return msgBox;
	}
	public void setMsgBox(Integer msgBox) {
		this.msgBox = msgBox;
	}

	public Integer getMsgGroup() {
		return msgGroup;
	}

	public void setMsgGroup(Integer msgGroup) {
		this.msgGroup = msgGroup;
	}

	public String getMsgGroupName() {
		return msgGroupName;
	}

	public void setMsgGroupName(String msgGroupName) {
		this.msgGroupName = msgGroupName;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}
	
}
