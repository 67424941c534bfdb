/*
 * Data holder for one dictionary entry. Its id is the status code other records store, and
 * dictType groups the entries.
 */
package com.eldanex.backstage.model;

/**
 * 数据字典：id 即各处使用的状态码，dictType 为字典类型
 */
public class SysDict {

	private Long id;

	private Integer dictType;

	private String dictName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getDictType() {
		return dictType;
	}

	public void setDictType(Integer dictType) {
		this.dictType = dictType;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}
}
