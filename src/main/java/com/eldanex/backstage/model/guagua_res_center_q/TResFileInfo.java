/*
 * Holds one resource-file record as a serializable bean: a TResFileInfoId, a second integer id_1,
 * the file URL and a change time. Values come from the full constructor or the setters, which
 * store them without checks, so nulls are kept as given.
 */
package com.eldanex.backstage.model.guagua_res_center_q;

import java.io.Serializable;

/**
 * TResFileInfo entity.
 */
public class TResFileInfo implements Serializable {

	// Fields

	private TResFileInfoId id;
	private Integer id_1;
	private String fileUrl;
	/**
	 * A primitive long, so an instance made with the default constructor reports 0 until it is
	 * set.
	 */
	private long changeTime;

	// Constructors

	/** default constructor */
	public TResFileInfo() {
	}

	/** full constructor */
	public TResFileInfo(TResFileInfoId id, Integer id_1, String fileUrl,
			long changeTime) {
		this.id = id;
		this.id_1 = id_1;
		this.fileUrl = fileUrl;
		this.changeTime = changeTime;
	}

	// Property accessors

	public TResFileInfoId getId() {
		return this.id;
	}

	public void setId(TResFileInfoId id) {
		this.id = id;
	}

	public Integer getId_1() {
		return this.id_1;
	}

	public void setId_1(Integer id_1) {
		this.id_1 = id_1;
	}
	public String getFileUrl() {
		return this.fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public long getChangeTime() {
		return this.changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

}
