/*
 * Composite key of two Integers. Value-based equals and hashCode let two separately built keys
 * with the same parts count as one key, for example in hash-based collections.
 */
package com.eldanex.backstage.model.guagua_res_center_q;

import java.io.Serializable;

/**
 * TResFileInfoId: composite key of t_res_file_info, the resource and the kind of its file.
 */
public class TResFileInfoId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer resId;
	private Integer fileType;

	/** default constructor */
	public TResFileInfoId() {
	}

	/** full constructor */
	public TResFileInfoId(Integer resId, Integer fileType) {
		this.resId = resId;
		this.fileType = fileType;
	}

	public Integer getResId() {
		return this.resId;
	}

	public void setResId(Integer resId) {
		this.resId = resId;
	}

	public Integer getFileType() {
		return this.fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof TResFileInfoId))
			return false;
		TResFileInfoId castOther = (TResFileInfoId) other;
		// Null-safe per field: two keys that both have a null resId still match, provided their
		// fileType values match too.
		return (resId == null ? castOther.resId == null : resId.equals(castOther.resId))
				&& (fileType == null ? castOther.fileType == null : fileType.equals(castOther.fileType));
	}

	@Override
	public int hashCode() {
		// Example: resId 1 and fileType 2 give 37 × 17 + 1 = 630, then 37 × 630 + 2 = 23312. A
		// null field contributes 0.
		int result = 17;
		result = 37 * result + (resId == null ? 0 : resId.hashCode());
		result = 37 * result + (fileType == null ? 0 : fileType.hashCode());
		return result;
	}
}
