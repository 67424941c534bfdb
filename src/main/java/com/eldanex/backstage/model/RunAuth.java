/*
 * Serializable holder for one run-authorization row: a qiqi id, a name and a role id. All fields
 * are boxed and read null when unset.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * 运行授权（t_run_auth）：奇奇号、名称、角色
 */
public class RunAuth implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long qiqi_id;// 奇奇号
	private String name;// 名称
	private Long role_id;// 角色id

	public Long getQiqi_id() {
		return qiqi_id;
	}

	public void setQiqi_id(Long qiqi_id) {
		this.qiqi_id = qiqi_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getRole_id() {
		return role_id;
	}

	public void setRole_id(Long role_id) {
		this.role_id = role_id;
	}
}
