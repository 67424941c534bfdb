/*
 * Holds a room owner's profile, bank, review and status data as a serializable bean. It can be
 * filled from a TemporaryOwner in two ways: toBean copies nearly every field, while fromTemp
 * copies only profile and bank details. getBlankInfo joins the bank fields into one labelled
 * string for export next to the TITLE headers. The edit and review flags read reviewState codes,
 * and the card-number flag also reads a Redis lock and the current date, as in Anchor.
 */
package com.eldanex.backstage.model.guagua_staruser_qq;

import com.eldanex.backstage.redis.JedisUtil;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.snowframework.core.util.StringUtil;

/**
 * 房主信息
 * 
 */
public class Owner implements Serializable {

	private Long owner_id;// 房主ID
	private String nickname;// 昵称
	private Long qq;// qq号
	private Long sex;// 性别 0：男   1：女
	private String phoneNumber;// 电话
	private String realName;// 真实姓名
	private String cardNo;// 身份证
	private String bankName;// 银行名称
	private String bank_account_name;// 银行户名
	private String bank_account_no;// 银行账号
	private String bank_open_name;// 银行开户名
	private String province;// 所在银行开户省份
	private String city;// 所在银行开户城市
	private Long reviewState;// 审核状态
	private String reviewCause;// 未审核原因
	private Long submit_date;// 提交时间
	private Long create_date;// 创建时间
	private String room_pwd;//房间口令
	private Integer status;//0正常 1自由身 2删除

	/**
	 * Nine header labels for an export; public, static and shared by every caller of the class.
	 */
	public static final List<String> TITLE = new ArrayList<String>(Arrays.asList("房主ID","昵称","真实姓名","性别","QQ号","证件号",
			"手机号码","银行卡信息","资料审核状态"));
	
	/**
	 * 从 temporary_owner 转过来的初始化方法, 在关联 房主时调用
	 * @param o
	 */
	public void toBean(TemporaryOwner o) {
		// Copies every field except qq and create_date, so those keep their current values.
		this.owner_id = o.getOwner_id();
		this.nickname = o.getNickname();
		this.sex = o.getSex();
		this.phoneNumber = o.getPhoneNumber();
		this.realName = o.getRealName();
		this.cardNo = o.getCardNo();
		this.bankName = o.getBankName();
		this.bank_account_name = o.getBank_account_name();
		this.bank_account_no = o.getBank_account_no();
		this.bank_open_name = o.getBank_open_name();
		this.province = o.getProvince();
		this.city = o.getCity();
		this.reviewState = o.getReviewState();
		this.reviewCause = o.getReviewCause();
		this.submit_date= o.getSubmit_date();
		this.room_pwd= o.getRoom_pwd();
		this.status= o.getStatus();
	}
	
	/**
	 * 导出包含的字段
	 * 银行：,户名：,银行卡号：,开户行，
	 * @return
	 */
	public String getBlankInfo() {
		// The opening-bank part is built from province and city, not bank_open_name; a null field
		// is appended as the text "null".
		StringBuilder sb = new StringBuilder();
		sb.append("银行：").append(this.bankName).append("，")
		.append("户名：").append(this.bank_account_name).append("，")
		.append("银行卡号：").append(this.bank_account_no).append("，")
		.append("开户行：").append(this.province).append("， ").append(this.city);
		return sb.toString();
	}

	public Long getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(Long owner_id) {
		this.owner_id = owner_id;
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

	public void setBank_account_name(String bank_account_name) {
		this.bank_account_name = bank_account_name;
	}

	public String getBank_account_no() {
		return bank_account_no;
	}

	public void setBank_account_no(String bank_account_no) {
		this.bank_account_no = bank_account_no;
	}

	public String getBank_open_name() {
		return bank_open_name;
	}

	public void setBank_open_name(String bank_open_name) {
		this.bank_open_name = bank_open_name;
	}

	public Long getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(Long submit_date) {
		this.submit_date = submit_date;
	}

	public Long getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Long create_date) {
		this.create_date = create_date;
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

	public void setRoom_pwd(String room_pwd) {
		this.room_pwd = room_pwd;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	/**
	 * 是否能编辑房主
	 * @return
	 */
	public boolean getIsEditData() {
		// True only for codes 10410 and 10430; reviewState is unboxed for the comparison, so a
		// null value throws NullPointerException.
		if(this.reviewState == 10410 || this.reviewState == 10430) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否能编辑身份证号 和银行卡号
	 * @return
	 */
	public boolean getIsEditCardno() {
		// Same rule as getIsEditCardno in Anchor: false whenever the system lock is on, otherwise
		// true only for reviewState 10440.
		if(!this.getIsEditCardnoSysLock()) {
			return false;
		} else {
			if(this.reviewState == 10440L) {
				return true;
			}else {
				return false;
			}
		}
	}

	/**
	 * 是否能编辑银行卡号, 每月1日00:00 ~ 1日08:00不能
	 * @return
	 */
	public boolean getIsEditCardnoSysLock() {
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		String key_lock = redis.get("key_lock_bank_card");
		// Locked only when the Redis value equals its own key name; any other value or a missing
		// key falls through to the date check.
		if(StringUtil.isNotEmpty(key_lock) && key_lock.equals("key_lock_bank_card")){
			return false;
		}
		Date d = new Date();
		// On any day but the first the card fields are open; on day 1 the hour decides, blocking
		// hours 00 through 07.
		int day = Integer.valueOf(DateUtil.dateToString(d,"dd"));
		if(day != 1) {
			return true;
		} else {
			String nowStr = DateUtil.dateToString(d,"HH");
			int hour = Integer.valueOf(nowStr);
			if(hour>=0 && hour<8) {
				return false;
			}
			return true;
		}
	}


	/**
	 * 是否能审核资料, 审核通过之后 不能再编辑资料
	 * @return
	 */
	public boolean getIsReview() {
		// True only for reviewState 10420; a null reviewState throws NullPointerException.
		if(this.reviewState == 10420L) {
			return true;
		}
		return false;
	}

	/**
	 * 删除状态
	 * @return
	 */
	public boolean getIsDelete() {
		// Matches the field comment's code 2 for deleted; a null status counts as not deleted.
		if((this.getStatus() != null) && (this.getStatus() == 2) ) {
			return true;
		}
		return false;
	}

	/**
	 * Copies fewer fields than toBean: nickname, sex, phone, real name, bank name, account name
	 * and number, city and province; owner_id, cardNo, bank_open_name, review fields, room_pwd and
	 * status keep their current values.
	 */
	public void fromTemp(TemporaryOwner temp) {
		this.setNickname(temp.getNickname());
		this.setSex(temp.getSex());
		this.setPhoneNumber(temp.getPhoneNumber());
		this.setRealName(temp.getRealName());
		this.setBankName(temp.getBankName());
		this.setBank_account_name(temp.getBank_account_name());
		this.setBank_account_no(temp.getBank_account_no());
		this.setCity(temp.getCity());
		this.setProvince(temp.getProvince());

	}

}
