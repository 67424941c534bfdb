/*
 * Holds an ID record's state and pretty-number flag, and tells the page which pretty-number action
 * to offer.
 */
package com.eldanex.backstage.model;

public class IdAnchor {
	
	private Long id;
	
	private Long anchor_id;
	
	private Long state; // 10310 正常可用
	
	private Integer is_pretty_number; // 1 表示是靓号
	
	public boolean getIsSetPrettyNumber(){
		// For state 10310 exactly one of this method and getIsCancelPrettyNumber is true; this one
		// is true when is_pretty_number is null or not 1. Any other state makes both false, and a
		// null state throws NullPointerException when unboxed.
		if (10310 == state && (is_pretty_number == null || is_pretty_number != 1) )
				return true;
		return false;
	}
	
	/**
	 * 是否已经是靓号
	 * @return
	 */
	public boolean getIsCancelPrettyNumber(){
//		提供给JSP调用标记---- 是否已经是靓号
		if (10310 == state && is_pretty_number != null && is_pretty_number == 1)
			return true;
		return false;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAnchor_id() {
		return anchor_id;
	}

	public void setAnchor_id(Long anchor_id) {
		this.anchor_id = anchor_id;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	public Integer getIs_pretty_number() {
		return is_pretty_number;
	}

	public void setIs_pretty_number(Integer is_pretty_number) {
		this.is_pretty_number = is_pretty_number;
	}	
}
