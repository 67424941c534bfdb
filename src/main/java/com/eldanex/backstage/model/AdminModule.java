/*
 * Plain data holder for a backstage menu component: its id, the title of the menu it belongs to,
 * and its component name, each exposed through a getter and setter.
 */
package com.eldanex.backstage.model;

/**
 * 后台组件（菜单模块）
 * @ClassName: AdminModule
 */
public class AdminModule {
	private Long id;

	private String title;//所属菜单标题

	private String module_name;//组件名称

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String moduleName) {
		module_name = moduleName;
	}
}
