/*
 * Holds one anchor application record as a mutable bean and builds the spreadsheet file name used
 * when exporting pending applications. Every field is read and written through a plain getter and
 * setter with no checks. Any field may be null except applyState, which is a primitive long and
 * defaults to 0. getFileName is the only method that combines fields: it formats the s_date and
 * e_date range strings through DateUtil, and the TITLE list supplies the header row for the same
 * export.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApplyAnchor{
	
	private Long id; // 主播ID
	
	private Long qiqiID; // 齐齐ID
	
	private String nickname; // 用户昵称
	
	private Integer sex; // 性别
	
	private Long qq;
	
	private String phoneNumber;
	
	private String videoUrl; // 视频地址
	
	private Long ownerQiqiID; // 签约房主ID
	
	private String photoPath; // 照片地址
	
	private String review_cause;
	
	private Long review_person; // 审核人员，操作人员的ID	
	
	private long applyState;
	
	private Long create_time; // 提交申请的时间
	
	private Long update_time; // 审核处理的时间
	
	private Long anchor_id;
	
	private String card_img; // 身份证图片
	
	/**
	 * Start of the date range as text. getFileName parses it with the yyyy-MM-dd pattern, so it
	 * must be in that form whenever both range fields are non-empty.
	 */
	private String s_date;
	
	private String e_date;
	
	// 导出列表时显示
	public final static List<String> TITLE = new ArrayList<String>(Arrays.asList("主播ID","用户昵称","性别","QQ号","手机号码","签约房主ID","照片地址","视频地址","身份证","提交时间","操作"));
	
	/**
	 * 获取导出的文件名
	 * @return
	 */
	public String getFileName() {
		// The date range prefix is added only when both s_date and e_date are non-empty. If either
		// is null or empty, the name is just the fixed suffix 待审核主播.xls.
		StringBuilder fileName = new StringBuilder();
		if(StringUtils.isNotEmpty(s_date) && StringUtils.isNotEmpty(e_date)) {
			// Each date is parsed with yyyy-MM-dd and reformatted with yyyy年MM月dd日, and the two
			// are joined by a dash. For s_date 2015-10-01 and e_date 2015-10-31 this gives
			// 2015年10月01日-2015年10月31日待审核主播.xls.
			fileName.append(DateUtil.dateToString(DateUtil.stringToDate(s_date, "yyyy-MM-dd"), "yyyy年MM月dd日"))
			.append("-")
			.append(DateUtil.dateToString(DateUtil.stringToDate(e_date, "yyyy-MM-dd"), "yyyy年MM月dd日"));
		}
		fileName.append("待审核主播").append(".xls");
		return fileName.toString();
	}
	
	/**
	 * Standalone check of the date conversion used by getFileName. It prints the reformatted
	 * 2015-10-06, then the last two characters of the string, 06.
	 */
	public static void main(String[] args) {
		String t = "2015-10-06";
		System.out.println(DateUtil.dateToString(DateUtil.stringToDate(t, "yyyy-MM-dd"), "yyyy年MM月dd日"));
		System.out.println(t.substring(t.length() - 2, t.length()));
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getQiqiID() {
		return qiqiID;
	}

	public void setQiqiID(Long qiqiID) {
		this.qiqiID = qiqiID;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Long getQq() {
		return qq;
	}

	public void setQq(Long qq) {
		this.qq = qq;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Long getOwnerQiqiID() {
		return ownerQiqiID;
	}

	public void setOwnerQiqiID(Long ownerQiqiID) {
		this.ownerQiqiID = ownerQiqiID;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getReview_cause() {
		return review_cause;
	}

	public void setReview_cause(String review_cause) {
		this.review_cause = review_cause;
	}

	public Long getReview_person() {
		return review_person;
	}

	public void setReview_person(Long review_person) {
		this.review_person = review_person;
	}

	public long getApplyState() {
		return applyState;
	}

	public void setApplyState(long applyState) {
		this.applyState = applyState;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	public Long getAnchor_id() {
		return anchor_id;
	}

	public void setAnchor_id(Long anchor_id) {
		this.anchor_id = anchor_id;
	}

	public String getCard_img() {
		return card_img;
	}

	public void setCard_img(String card_img) {
		this.card_img = card_img;
	}

	public String getS_date() {
		return s_date;
	}

	public void setS_date(String s_date) {
		this.s_date = s_date;
	}

	public String getE_date() {
		return e_date;
	}

	public void setE_date(String e_date) {
		this.e_date = e_date;
	}
}
