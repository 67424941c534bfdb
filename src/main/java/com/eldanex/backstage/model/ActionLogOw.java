/*
 * Serializable bean for one logged request. It holds the action class and method paths, request
 * parameters, a multipart flag, the operating user id, IP and creation time. It has the same
 * fields as ActionLogVa but lacks the auth_type and module_ids that ActionLogOp has.
 */
package com.eldanex.backstage.model;

import java.io.Serializable;
import java.util.Date;

public class ActionLogOw implements Serializable {

	private Long id;

	private String action_class; // 类路径

	private String action_method;// 方法路径

	private String params; // 请求参数

	/**
	 * Integer, so null is possible when the flag was never set.
	 */
	private Integer is_multipart;// 是否为文件上传

	private Long opt_user_id;// 操作用戶id

	private String ip; // 操作IP

	/**
	 * The getter returns the stored Date itself, so changing it outside changes this record.
	 */
	private Date create_time;// 创建时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAction_class() {
		return action_class;
	}

	/**
	 * Underscore getters and setters make bean properties named action_class, is_multipart and so
	 * on, matching the fields.
	 */
	public void setAction_class(String actionClass) {
		action_class = actionClass;
	}

	public String getAction_method() {
		return action_method;
	}

	public void setAction_method(String actionMethod) {
		action_method = actionMethod;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public Integer getIs_multipart() {
		return is_multipart;
	}

	public void setIs_multipart(Integer isMultipart) {
		is_multipart = isMultipart;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date createTime) {
		create_time = createTime;
	}

	public Long getOpt_user_id() {
		return opt_user_id;
	}

	public void setOpt_user_id(Long optUserId) {
		opt_user_id = optUserId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
