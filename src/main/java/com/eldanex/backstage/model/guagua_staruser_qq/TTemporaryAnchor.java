/*
 * Data holder for an anchor's profile change awaiting review. It holds contact details, identity,
 * bank and region fields, plus the review state, the review reason and the submit time. The
 * getters and setters store values as given, and nothing here checks that reviewState is one of
 * the listed codes.
 */
package com.eldanex.backstage.model.guagua_staruser_qq;

/**
 * 主播资料修改待审核记录，uid 为主播ID
 */
public class TTemporaryAnchor {

	private Long uid;
	private String nickname;
	private String tel;
	/**
	 * sex is a boxed Long code, not a boolean, so an unset value reads null.
	 */
	private Long sex;
	private String realName;
	/**
	 * cardNo, bankAccount and the bank names are plain Strings, kept exactly as submitted, with no
	 * format checks.
	 */
	private String cardNo;
	private String bankAccount;
	private String bankName;
	private String bankUserName;
	private String bankBranchName;
	private String province;
	private String city;
	private Long reviewState; // 10410 待审核 10420 审核中 10430 未通过 10440 已通过
	/**
	 * Free text. Nothing in this class ties it to a particular reviewState value.
	 */
	private String reviewCause;
	/**
	 * Boxed Long, so a record without a submit time reads null.
	 */
	private Long submitDate;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public Long getSex() {
		return sex;
	}

	public void setSex(Long sex) {
		this.sex = sex;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankUserName() {
		return bankUserName;
	}

	public void setBankUserName(String bankUserName) {
		this.bankUserName = bankUserName;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Long getReviewState() {
		return reviewState;
	}

	public void setReviewState(Long reviewState) {
		this.reviewState = reviewState;
	}

	public String getReviewCause() {
		return reviewCause;
	}

	public void setReviewCause(String reviewCause) {
		this.reviewCause = reviewCause;
	}

	public Long getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Long submitDate) {
		this.submitDate = submitDate;
	}
}
