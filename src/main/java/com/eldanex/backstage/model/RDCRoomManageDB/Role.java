/*
 * Serializable record of a role: a Long role_id, a name, a nullable Integer is_modify and a
 * primitive long count_module, which reads 0 until set and so is never null.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class Role implements Serializable {
	private Long role_id;
	private String name;
	private Integer is_modify;
	private long count_module;
	
	public Long getRole_id() {
		return role_id;
	}
	public void setRole_id(Long role_id) {
		this.role_id = role_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getCount_module() {
		return count_module;
	}
	public void setCount_module(long count_module) {
		this.count_module = count_module;
	}
	public Integer getIs_modify() {
		return is_modify;
	}
	public void setIs_modify(Integer is_modify) {
		this.is_modify = is_modify;
	}
	
	
}
