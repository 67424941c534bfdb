/*
 * Records one ID replacement: the source and target IDs, a type, the admin who made it and a
 * creation time, all as nullable Long values.
 */
package com.eldanex.backstage.model;

public class IdReplaceLog {
	
	// 主键
	private Long id;
	// 源ID
	private Long source_id;
	// 目标ID
	private Long to_id;
	// 类型
	private Long type;
	// 管理员ID
	private Long opt_user_id;
	// 创建时间
	private Long create_time;
	
	/**
	 * Leaves every field null, for code that fills the record through setters.
	 */
	public IdReplaceLog(){}
	
	/**
	 * Fills every field except id, which stays null until setId is called.
	 */
	public IdReplaceLog(Long source_id, Long to_id, Long type,
			Long opt_user_id, Long create_time) {
		super();
		this.source_id = source_id;
		this.to_id = to_id;
		this.type = type;
		this.opt_user_id = opt_user_id;
		this.create_time = create_time;
	}

	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSource_id() {
		return source_id;
	}

	public void setSource_id(Long source_id) {
		this.source_id = source_id;
	}

	public Long getTo_id() {
		return to_id;
	}

	public void setTo_id(Long to_id) {
		this.to_id = to_id;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public Long getOpt_user_id() {
		return opt_user_id;
	}

	public void setOpt_user_id(Long opt_user_id) {
		this.opt_user_id = opt_user_id;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

}
