/*
 * Holds an anchor's profile, bank, review and income data as a serializable bean, plus derived
 * flags. The three-argument constructor fills defaults for a new anchor, setIncomeAttributes
 * stores room and income and derives income_percent, and fromTemp copies profile and bank fields
 * from a TTemporaryAnchor. The card-edit flags combine review_state codes with a lock value read
 * from Redis and the current day and hour, so their result changes with time and Redis state, not
 * only with this object. getIsEditCardno returns false whenever getIsEditCardnoSysLock does.
 */
package com.eldanex.backstage.model.guagua_staruser_qq;

import com.eldanex.backstage.redis.JedisUtil;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.snowframework.core.util.StringUtil;

/**
 * 主播信息
 * 
 */
public class Anchor implements Serializable{
	private Long anchor_id;//主播ID
	private String pwd_level2;
	private Long type;//主播类型
	private Long level;//主播等级
	private String nickname;//昵称
	/**
	 * Set by the three-argument constructor and overwritten by setIncomeAttributes.
	 */
	private Long roomId;
	private String bank_name;//银行名称
	private String bank_branch_name;//银行分行名称
	private String bank_user_name;//银行户名
	private String bank_account;//银行账号
	private String tel;//主播电话
	private Long create_date;//添加时间
	private String province;//所在银行开户省份
	private String city;//所在银行开户城市
	private Integer status;//0：正常 1：自由身
	private Integer base_goods_id;//默认商品,0是代币
	private Integer area_id;//地区ID
	private Integer supportexchange;//可兑换
	private Integer cansharemoney;//可分成
	private Double income_ratio;//收入分成比例
	private Long review_state;//待审核10410 审核通过10420 审核不通过 10430 
	private String review_cause;//未审核要包含原因本字段特殊：当申请中时：0显示正在审核，1 显示 信息已经提交 当审核不通过时，显示审核失败原因当审核通过时，传空
	private Long submit_date;//待审核那天提交时间戳
	private String photo_path;
	private Long sex;//		0：男   1：女
	private Long qq;//QQ号
	private String card_no;//身份证号
	private String real_name;//真实姓名
	private Double income; //本期（一个月）代币收益
	private Double incomeSum;//本期（一个月）代币总收益
	private String income_percent;//主播与当前主播正在签约的房屋管理员在本期（一个月）内正在签约的所有主播中收益占比
	
	/**
	 * Overwrites roomId, income and income_percent in one call; a later setIncome alone leaves
	 * income_percent no longer matching income.
	 */
	public void setIncomeAttributes(long roomId, double incomeSum, double income) {
		this.roomId = roomId;
		this.income = income;
				
		// The doubles go through their String form so BigDecimal gets the printed decimal, not the
		// binary expansion. Scale 2, rounded half up, gives percent = income*100/incomeSum,
		// e.g. 2 and 3 give "66.67". An incomeSum of 0 throws ArithmeticException, and NaN or
		// infinite input throws NumberFormatException. Only the argument is used: the incomeSum
		// field is not changed.
		this.income_percent =  new BigDecimal(String.valueOf(income)).multiply(new BigDecimal(100)).divide(new BigDecimal(String.valueOf(incomeSum)),2,BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public Anchor() {
		
	}
	
	/**
	 * 创建主播需初始化的数据
	 * @param anchor_id 主播ID
	 * @param nickname 昵称
	 * @param roomId
	 */
	public Anchor(Long anchor_id,String nickname,Long roomId) {
		// Defaults for a new anchor: type and level 1, status 0, both exchange and share flags 1,
		// and create_date the current time in epoch milliseconds; every other field, including
		// review_state, stays null.
		this.anchor_id = anchor_id;
		this.type = 1L;
		this.level = 1L;
		this.nickname = nickname;
		this.roomId = roomId;
		this.create_date = new Date().getTime();
		this.supportexchange = 1;
		this.cansharemoney = 1;
		this.status = 0;
		}
	
	public Long getAnchor_id() {
		return anchor_id;
	}
	public void setAnchor_id(Long anchor_id) {
		this.anchor_id = anchor_id;
	}
	public Long getType() {
		return type;
	}
	public void setType(Long type) {
		this.type = type;
	}
	public Long getLevel() {
		return level;
	}
	public void setLevel(Long level) {
		this.level = level;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public Long getRoomId() {
		return roomId;
	}
	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBank_branch_name() {
		return bank_branch_name;
	}
	public void setBank_branch_name(String bank_branch_name) {
		this.bank_branch_name = bank_branch_name;
	}
	public String getBank_user_name() {
		return bank_user_name;
	}
	public void setBank_user_name(String bank_user_name) {
		this.bank_user_name = bank_user_name;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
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
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getBase_goods_id() {
		return base_goods_id;
	}
	public void setBase_goods_id(Integer base_goods_id) {
		this.base_goods_id = base_goods_id;
	}
	public Integer getArea_id() {
		return area_id;
	}
	public void setArea_id(Integer area_id) {
		this.area_id = area_id;
	}
	public Integer getSupportexchange() {
		return supportexchange;
	}
	public void setSupportexchange(Integer supportexchange) {
		this.supportexchange = supportexchange;
	}
	public Integer getCansharemoney() {
		return cansharemoney;
	}
	public void setCansharemoney(Integer cansharemoney) {
		this.cansharemoney = cansharemoney;
	}
	public Double getIncome_ratio() {
		return income_ratio;
	}
	public void setIncome_ratio(Double income_ratio) {
		this.income_ratio = income_ratio;
	}
	public Long getReview_state() {
		return review_state;
	}
	public void setReview_state(Long review_state) {
		this.review_state = review_state;
	}
	public String getReview_cause() {
		return review_cause;
	}
	public void setReview_cause(String review_cause) {
		this.review_cause = review_cause;
	}
	public Long getSubmit_date() {
		return submit_date;
	}
	public void setSubmit_date(Long submit_date) {
		this.submit_date = submit_date;
	}
	public String getPhoto_path() {
		return photo_path;
	}
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	public Long getSex() {
		return sex;
	}
	public void setSex(Long sex) {
		this.sex = sex;
	}
	public Long getQq() {
		return qq;
	}
	public void setQq(Long qq) {
		this.qq = qq;
	}
	public String getCard_no() {
		return card_no;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public Double getIncome() {
		return income;
	}
	public void setIncome(Double income) {
		this.income = income;
	}

	public Double getIncomeSum() {
		return incomeSum;
	}

	public void setIncomeSum(Double incomeSum) {
		this.incomeSum = incomeSum;
	}

	public String getIncome_percent() {
		return income_percent;
	}

	public void setIncome_percent(String income_percent) {
		this.income_percent = income_percent;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPwd_level2() {
		return pwd_level2;
	}

	public void setPwd_level2(String pwd_level2) {
		this.pwd_level2 = pwd_level2;
	}

	/**
	 * 是否能编辑身份证号 和银行卡号
	 * @return
	 */
	public boolean getIsEditCardno() {
		// Returns true only when the system lock allows editing and review_state is 10440. The
		// lock is checked first, so its Redis read runs on every call, and review_state is unboxed
		// only after that, where a null value throws NullPointerException.
		if(!this.getIsEditCardnoSysLock()) {
			return false;
		} else {
			if(this.review_state == 10440L) {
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
		// A new client per call, and the value is read fresh each time, so setting or clearing
		// key_lock_bank_card in Redis takes effect on the next call.
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		String key_lock = redis.get("key_lock_bank_card");
		// The lock holds only when the stored value equals the key name itself; any other
		// non-empty value, or no value, falls through to the date check.
		if(StringUtil.isNotEmpty(key_lock) && key_lock.equals("key_lock_bank_card")){
			return false;
		}
		Date d = new Date();
		// Day of month parsed from DateUtil's two-digit text, e.g. "01" gives 1; only the first of
		// the month goes on to the hour check.
		int day = Integer.valueOf(DateUtil.dateToString(d,"dd"));
		if(day != 1) {
			return true;
		} else {
			String nowStr = DateUtil.dateToString(d,"HH");
			int hour = Integer.valueOf(nowStr);
			// Editing is blocked from 00:00 to 07:59 on day 1; from hour 8 the check returns true
			// again.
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
		// True only for code 10420; a null review_state, as left by the three-argument
		// constructor, throws NullPointerException on unboxing.
		if(this.review_state == 10420L) {
			return true;
		}
		return false;
	}

	/**
	 * 删除状态
	 * @return
	 */
	public boolean getIsDelete() {
		// A null status counts as not deleted; only the value 2 counts as deleted.
		if((this.getStatus() != null) && (this.getStatus() == 2) ) {
			return true;
		}
		return false;
	}

	/**
	 * Copies the personal and bank fields from the temporary record, nulls included, and leaves
	 * id, room, type, level, status, review and income fields as they were.
	 */
	public void fromTemp(TTemporaryAnchor temp) {
		this.setNickname(temp.getNickname());
		this.setSex(temp.getSex());
		this.setTel(temp.getTel());
		this.setReal_name(temp.getRealName());
		this.setCard_no(temp.getCardNo());
		this.setBank_name(temp.getBankName());
		this.setBank_branch_name(temp.getBankBranchName());
		this.setBank_account(temp.getBankAccount());
		this.setBank_user_name(temp.getBankUserName());
		this.setCity(temp.getCity());
		this.setProvince(temp.getProvince());
	}
	
}
