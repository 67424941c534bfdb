/*
 * Holds an owner's profile, bank details and review state as a serializable copy filled from an
 * Owner by toBean, with plain accessors for each field. The getIsXxx methods turn reviewState and
 * status into the yes/no checks a page needs: whether submitted data can still be edited, whether
 * the review is in progress, whether the record is deleted, and whether the bank card may be
 * changed. Only the bank-card check reaches outside the object, reading a lock flag from Redis and
 * the current day of month each time it is called.
 */
package com.eldanex.backstage.model.guagua_staruser_qq;

import com.eldanex.backstage.redis.JedisUtil;

import java.io.Serializable;
import java.util.Date;

import org.snowframework.core.util.StringUtil;

public class TemporaryOwner implements Serializable {

	private Long owner_id; // 贵族ID
	private String nickname; // 贵族呢称
	private Long qq; // QQ
	private Long sex;
	private String phoneNumber; // 手机号码
	private String realName; // 真实姓名
	private String cardNo; // 银行卡号
	private String bankName; // 开户银行
	private String bank_account_name;// 银行账号姓名
	private String bank_account_no;// 银行账号
	private String bank_open_name;// 银行开户名

	private String province;// 银行开户省
	private String city;// 银行开户市

	/**
	 * 审核状态
	 * 
	 * 类型:信息状态 键:10410 值:待审核 键:10420 值:审核中 键:10430 值:未通过 键:10440 值:已通过
	 */
	private Long reviewState;

	private String reviewCause;

	private Long submit_date;

	private String room_pwd;// 房间密码

	private Integer status;// 0：未审核1:非法修改2:永久删除

	/**
	 * Overwrites every field of this object with the matching value from owner, so values set
	 * earlier are lost; owner must not be null.
	 */
	public void toBean(Owner owner) {
		this.owner_id = owner.getOwner_id();
		this.nickname = owner.getNickname();
		this.qq = owner.getQq();
		this.sex = owner.getSex();
		this.phoneNumber = owner.getPhoneNumber();
		this.realName = owner.getRealName();
		this.cardNo = owner.getCardNo();
		this.bankName = owner.getBankName();
		this.bank_account_name = owner.getBank_account_name();
		this.bank_account_no = owner.getBank_account_no();
		this.bank_open_name = owner.getBank_open_name();
		this.province = owner.getProvince();
		this.city = owner.getCity();
		this.reviewState = owner.getReviewState();
		this.reviewCause = owner.getReviewCause();
		this.submit_date = owner.getSubmit_date();
		this.room_pwd = owner.getRoom_pwd();
		this.status = owner.getStatus();
	}

	public Long getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(Long ownerId) {
		owner_id = ownerId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getQq() {
		return qq;
	}

	public void setQq(Long qq) {
		this.qq = qq;
	}

	public Long getSex() {
		return sex;
	}

	public void setSex(Long sex) {
		this.sex = sex;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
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

	public String getBank_account_name() {
		return bank_account_name;
	}

	public void setBank_account_name(String bankAccountName) {
		bank_account_name = bankAccountName;
	}

	public String getBank_account_no() {
		return bank_account_no;
	}

	public void setBank_account_no(String bankAccountNo) {
		bank_account_no = bankAccountNo;
	}

	public String getBank_open_name() {
		return bank_open_name;
	}

	public void setBank_open_name(String bankOpenName) {
		bank_open_name = bankOpenName;
	}

	public Long getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(Long submitDate) {
		submit_date = submitDate;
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

	public String getRoom_pwd() {
		return room_pwd;
	}

	public void setRoom_pwd(String roomPwd) {
		room_pwd = roomPwd;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	// 提交数据可修改状态， 提交的审核的信息可能未通过，提交的信息未审核
	public boolean getIsEditData() {
		// reviewState must be non-null here, because comparing it with a long literal unboxes it;
		// data is editable only when pending (10410) or rejected (10430), per the state codes
		// above.
		if (reviewState == 10410L || reviewState == 10430L)
			return true;
		return false;
	}

	// 是否销毁可修改银行卡号状态
	public boolean getIsEditCardno() {
		// The lock is checked first, so an approved record (10440) still returns false on a locked
		// day; for example state 10440 on the 16th gives false, while on the 15th with no Redis
		// flag it gives true.
		if (!getIsEditCardnoSysLock())
			return false;
		if (reviewState == 10440L)
			return true;
		return false;
	}

	// 是否系统加锁
	public boolean getIsEditCardnoSysLock() {
		// A new client is created and Redis is queried on every call, including each time a page
		// reads this property.
		JedisUtil.RedisClient redisClient = new JedisUtil.RedisClient();
		String cardlock = redisClient.get("key_lock_bank_card");
		// The lock is on only when the stored value equals the key name itself; a missing, empty
		// or different value leaves it off.
		if (StringUtil.isNotEmpty(cardlock) && cardlock.equals("key_lock_bank_card")){
			return false;
		}
		//判断系统自动解锁的时间点
		int day=new Date().getDate();
		// Day of month in the server's default time zone; the 1st and the 16th always count as
		// locked, whatever Redis holds.
		if(day==1 || day==16){
			return false;
		}
		return true;
	}

	// 审核中不可更改审核状态
	public boolean getIsReview() {
		if (reviewState == 10420L)
			return true;
		return false;
	}
	/**
	 * 数据是否已经被删除
	 */
	public boolean getIsDelete() {
		// A null status counts as not deleted; only 2 means deleted.
		if (this.getStatus() != null && this.getStatus() == 2)
			return true;
		return false;
	}

}
