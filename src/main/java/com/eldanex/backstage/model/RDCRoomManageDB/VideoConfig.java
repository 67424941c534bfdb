/*
 * Serializable record of one video configuration: a name, six int parameters starting with
 * code_type, plus an id, a detail text and a video_key. Values arrive either through the
 * seven-argument constructor or one field at a time through the setters, and none of them is
 * checked.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class VideoConfig implements Serializable {
	private Long id;
	private String name;
	/**
	 * This is a primitive int, unlike the Long code_type of VideoCodeType, so an unset value reads
	 * as 0 rather than null.
	 */
	private int code_type;
	private int frame_width;
	private int frame_height;
	private int color_space;
	private int frames_per_sec;
	private int video_quality;
	
	private String detail;
	private String video_key;
	
	/**
	 * Leaves the int fields at 0 and id, name, detail and video_key at null.
	 */
	public VideoConfig() {
	}
	
	/**
	 * Takes the six ints in the order the fields are declared, from code_type to video_quality.
	 * Swapping two of them still compiles. id, detail and video_key stay null.
	 */
	public VideoConfig( 
			String name,
			int code_type,
			int frame_width,
			int frame_height,
			int color_space,
			int frames_per_sec,
			int video_quality) {
		this.name = name;
		this.code_type = code_type;
		this.frame_width = frame_width;
		this.frame_height = frame_height;
		this.color_space = color_space;
		this.frames_per_sec = frames_per_sec;
		this.video_quality = video_quality;
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCode_type() {
		return code_type;
	}
	public void setCode_type(int code_type) {
		this.code_type = code_type;
	}
	public int getFrame_width() {
		return frame_width;
	}
	public void setFrame_width(int frame_width) {
		this.frame_width = frame_width;
	}
	public int getFrame_height() {
		return frame_height;
	}
	public void setFrame_height(int frame_height) {
		this.frame_height = frame_height;
	}
	public int getColor_space() {
		return color_space;
	}
	public void setColor_space(int color_space) {
		this.color_space = color_space;
	}
	public int getFrames_per_sec() {
		return frames_per_sec;
	}
	public void setFrames_per_sec(int frames_per_sec) {
		this.frames_per_sec = frames_per_sec;
	}
	public int getVideo_quality() {
		return video_quality;
	}
	public void setVideo_quality(int video_quality) {
		this.video_quality = video_quality;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getVideo_key() {
		return video_key;
	}

	public void setVideo_key(String video_key) {
		this.video_key = video_key;
	}
	
}
