/*
 * Serializable holder of a single module id, with one getter and one setter.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

/**
 * 模块（角色权限所对应的模块）
 */
public class Module implements Serializable {

	private Long module_id;

	public Long getModule_id() {
		return module_id;
	}

	public void setModule_id(Long module_id) {
		this.module_id = module_id;
	}
}
