/*
 * Form backing object pairing an alarm type with the address its reports go to.
 */
package com.eldanex.backstage.model.warn;

/**
 * 报警地址表单
 */
public class WarnReportVO {

	private Integer type;
	private String address;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
