/*
 * Data holder for one alarm record, mapping the columns type, server, num and time plus an id. All
 * fields are boxed Integers, so unset columns read null.
 */
package com.eldanex.backstage.model.warn;

/**
 * 报警记录，表 warn(type,server,num,time)
 */
public class Warn {

	private Integer id;
	private Integer type;
	private Integer server;
	private Integer num;
	/**
	 * An Integer, so the value must fit in the int range.
	 */
	private Integer time;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getServer() {
		return server;
	}

	public void setServer(Integer server) {
		this.server = server;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}
}
