/*
 * Links one admin user id to one module id, with separate read and write permission flags.
 */
package com.eldanex.backstage.model;

/**
 * 用户与组件权限关联表
 * @ClassName: AdminUserModule 
 */
public class AdminUserModule {
	private Long id;
	
	private Long admin_user_id;//用户id
	
	private Long module_id;//组件id
	
	/**
	 * Primitive booleans default to false, so a new link grants neither right until it is set.
	 */
	private boolean is_read;//是否拥有读取权限
	
	private boolean is_edit;//是否拥有写入权限

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAdmin_user_id() {
		return admin_user_id;
	}

	public void setAdmin_user_id(Long adminUserId) {
		admin_user_id = adminUserId;
	}

	public Long getModule_id() {
		return module_id;
	}

	public void setModule_id(Long moduleId) {
		module_id = moduleId;
	}

	/**
	 * The getter is named isIs_read, so bean introspection reports a property called is_read,
	 * matching the field.
	 */
	public boolean isIs_read() {
		return is_read;
	}

	public void setIs_read(boolean isRead) {
		is_read = isRead;
	}

	public boolean isIs_edit() {
		return is_edit;
	}

	public void setIs_edit(boolean isEdit) {
		is_edit = isEdit;
	}
	
	
}
