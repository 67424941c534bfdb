/*
 * Holds one sample of online-user count for display: the statistics time and record time as
 * preformatted strings, and the count as an int.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

public class PopularityVo implements Serializable{
	private static final long serialVersionUID = 1L;

	private String statisticsTime;//统计时间
	/**
	 * A primitive int, so an unset count reads 0 rather than null.
	 */
	private int onlineUsers;//在线用户数

	private String recordTime;//记录时间
	
	public String getStatisticsTime() {
		return statisticsTime;
	}

	public void setStatisticsTime(String statisticsTime) {
		this.statisticsTime = statisticsTime;
	}

	public int getOnlineUsers() {
		return onlineUsers;
	}

	public void setOnlineUsers(int onlineUsers) {
		this.onlineUsers = onlineUsers;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
}
