/*
 * Holds one outgoing admin message as a serializable bean. The two-argument constructor builds it
 * from a MessageVO and the sending AdminUser: it checks the title and group first, then stamps the
 * current time, puts the message in box 1 and marks it unsent. getSendTimeToStr formats that stamp
 * for display, and ReceiverMessage copies its fields from an instance of this class.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class Message implements Serializable{
	private static final long serialVersionUID = 1L;
	private long msgId;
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
	 * Leaves every field at its default, so sendTime and the other boxed fields stay null until
	 * they are set through the setters.
	 */
	public Message(){}
	
	
	/**
	 * All checks run before any field is assigned, so rejected input never yields a half-filled
	 * object. An empty or null title, a title of 256 or more characters (255 passes), or a group
	 * value of 11300 each throw ManagerException with a user-facing message. msgId and
	 * msgGroupName are not set here.
	 */
	public Message(MessageVO msgVO,AdminUser msgSendUser) {
		
		if (StringUtils.isEmpty(msgVO.getTitle())) throw new ManagerException("请添加标题！");
		if(msgVO.getTitle().length()>255) throw new ManagerException("标题过长！");
		if(msgVO.getMsgGroup() == 11300) throw new ManagerException("请选择群组！");
		this.msgTitle = msgVO.getTitle();
		this.msgContent = msgVO.getContent();
		this.msgSendUser = msgSendUser;
		this.msgReceiverUser = msgVO.getReceiverUserQiQiIdByLong();
	    // The value is milliseconds since the epoch from Date.getTime, the value getSendTimeToStr
	    // later hands to DateUtil.
	    this.sendTime = new Date().getTime();
	    this.msgBox = 1;
	    // A new message always starts as unsent; some other code has to set the status to true.
	    this.msgStatus = false;
	    this.msgGroup = msgVO.getMsgGroup();
	}
	
	/**
	 * 获取时间，yyyy-MM-dd HH:mm:ss格式
	 */
	public String getSendTimeToStr(){
		// Formats the stored millisecond stamp with DateUtil, using a 24-hour pattern with
		// seconds.
		return DateUtil.longToDate(sendTime, "yyyy-MM-dd HH:mm:ss");
	}


	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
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
	
}
