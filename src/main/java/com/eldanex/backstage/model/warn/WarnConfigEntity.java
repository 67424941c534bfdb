/*
 * Data holder for one alarm rule per type.
 */
package com.eldanex.backstage.model.warn;

/**
 * 报警配置：某类报警在 time 秒内达到 num 次即报警
 */
public class WarnConfigEntity {

	private Integer id;
	private Integer type;
	/**
	 * Example: num 5 and time 60 mean an alarm fires when five events of that type occur within
	 * sixty seconds.
	 */
	private Integer num;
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
