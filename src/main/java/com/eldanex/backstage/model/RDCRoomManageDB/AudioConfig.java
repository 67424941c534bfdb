/*
 * Serializable record of one audio configuration: a name, six int parameters starting with
 * code_type, plus an id, a detail text and an audio_key. Values arrive either through the
 * seven-argument constructor or one field at a time through the setters, and none of them is
 * checked.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class AudioConfig implements Serializable {
	private Long id;
	private String name;
	/**
	 * This is a primitive int, unlike the Long code_type in AudioCodeType, so an unset value reads
	 * as 0 rather than null.
	 */
	private int code_type;
	private int samples_per_sec;
	private int channels;
	private int bits_per_sample;
	private int band_width;
	private int per_pack_times;
	
	private String detail;
	private String audio_key;
	
	/**
	 * Leaves every int field at 0 and every reference field, id included, at null until the
	 * setters run.
	 */
	public AudioConfig() {
	}
	
	/**
	 * Takes the six int values in the order the fields are declared, from code_type to
	 * per_pack_times. Because they share one type, swapping two arguments still compiles. id,
	 * detail and audio_key stay null.
	 */
	public AudioConfig( 
			String name,
			int code_type,
			int samples_per_sec,
			int channels,
			int bits_per_sample,
			int band_width,
			int per_pack_times) {
		this.name = name;
		this.code_type = code_type;
		this.samples_per_sec = samples_per_sec;
		this.channels = channels;
		this.bits_per_sample = bits_per_sample;
		this.band_width = band_width;
		this.per_pack_times = per_pack_times;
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
	public int getSamples_per_sec() {
		return samples_per_sec;
	}
	public void setSamples_per_sec(int samples_per_sec) {
		this.samples_per_sec = samples_per_sec;
	}
	public int getChannels() {
		return channels;
	}
	public void setChannels(int channels) {
		this.channels = channels;
	}
	public int getBits_per_sample() {
		return bits_per_sample;
	}
	public void setBits_per_sample(int bits_per_sample) {
		this.bits_per_sample = bits_per_sample;
	}
	public int getBand_width() {
		return band_width;
	}
	public void setBand_width(int band_width) {
		this.band_width = band_width;
	}
	public int getPer_pack_times() {
		return per_pack_times;
	}
	public void setPer_pack_times(int per_pack_times) {
		this.per_pack_times = per_pack_times;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAudio_key() {
		return audio_key;
	}

	public void setAudio_key(String audio_key) {
		this.audio_key = audio_key;
	}
	
}
