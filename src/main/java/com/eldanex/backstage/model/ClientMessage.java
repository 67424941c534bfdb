/*
 * Serializable record of one client message: id, title, content and creation time. The accessors
 * store values as given, with no checks.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;

/**
 * 客户端消息
 */
public class ClientMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;// 标题
	private String content;// 内容
	/**
	 * Boxed, so a message whose time was never set reads null, not 0.
	 */
	private Long createTime;// 创建时间（毫秒）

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
