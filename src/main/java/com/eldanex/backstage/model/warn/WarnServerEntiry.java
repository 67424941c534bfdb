/*
 * Data holder for one monitored server: an Integer id, a display name and an IP address kept as a
 * String.
 */
package com.eldanex.backstage.model.warn;

/**
 * 被监控的服务器（PDCManagerDB.t_server）
 */
public class WarnServerEntiry {

	private Integer serverId;
	private String serverName;
	private String serverIp;

	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
}
