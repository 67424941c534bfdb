/*
 * Serializable pair of a Long code_type and a String code_name; both start null, and the setters
 * store whatever is passed, null included.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class AudioCodeType implements Serializable {
	private Long code_type;
	private String code_name;
	
	public Long getCode_type() {
		return code_type;
	}
	public void setCode_type(Long code_type) {
		this.code_type = code_type;
	}
	public String getCode_name() {
		return code_name;
	}
	public void setCode_name(String code_name) {
		this.code_name = code_name;
	}
	
	
}
