/*
 * Serializable record of a signed deal between an anchor and a room, built from an approved
 * ReqSigning whose id, share and length it copies. The time checks isPermitRescind, overplusTime
 * and isOldAnchor all work from beginSign, and the first two count protectTime days forward from
 * it. The two getIs...Serverance methods return false while a Redis lock key is set or early on
 * the 1st of a month. The getDetail methods render the deal as display text.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.exception.ManagerException;
import com.eldanex.backstage.redis.JedisUtil;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

import org.snowframework.core.util.StringUtil;

public class SignInfo implements Serializable {

    private Long id;
    private Long sign_review_id;
    
    
    /* anchor qiqi id */
    private Long anchor_qiqiId;
    /* room_id */
    private Long room_id;
    /* sign_share */
    private Integer sign_share;
    /* sign_length */
    private Integer sign_length;
    /* sign start date */
    private Long beginSign;
    /* sign over date */
    private Long endSign;
    /* sign_state, */
    private Long sign_state;
    /* this is mean apply time */
    private Long creatTime;
    //主播昵称
    private String nickname;
    
    
    // 主播QQ号 
    private Long qq;
    
    /**
     * Leaves every field null; isPermitRescind and isOldAnchor throw ManagerException until
     * beginSign is set.
     */
    public SignInfo() {
    }

    // init
    public SignInfo(Long anchor_qiqiId, Long room_id,ReqSigning c) {
	// One Date supplies beginSign, creatTime and the base for the end date, so all three share the
	// same instant.
	Date now = new Date();
	Date endData = DateUtil.signingDate(now, c.getSignLength());
	setAnchor_qiqiId(anchor_qiqiId);
	setRoom_id(room_id);
	setSign_share(c.getSign_share());
	setSign_length(c.getSignLength());
	setBeginSign(now.getTime());
	setEndSign(endData.getTime());
	setCreatTime(now.getTime());
	// Every new deal starts in this fixed state code.
	setSign_state(10910l);
	// Links the deal to its request; if c has no id yet, sign_review_id stays null.
	setSign_review_id(c.getId());
    }

    /**
     * Adds protectTime days to beginSign, then compares that day with today as yyyyMMdd numbers,
     * so time of day is ignored. The result is true only from the day after protection ends: with
     * protectTime 30 and a start on day D, day D+30 gives false and D+31 gives true. protectTime
     * goes through Integer.parseInt, so null or a value beyond int range throws
     * NumberFormatException.
     */
    public Boolean isPermitRescind(Long protectTime) {
	if (beginSign == null) {
	    throw new ManagerException("SignInfo未被初始化~");
	}
	// 到期时间
	Long time = Long.valueOf(DateUtil.getFormat("yyyyMMdd", DateUtil.addDay(beginSign.longValue(),
		Integer.parseInt("" + protectTime))));
	
	// The yyyyMMdd form keeps digit order equal to date order, so a plain numeric comparison
	// works.
	Long curTime = Long.valueOf(DateUtil.getFormat("yyyyMMdd", new Date()));
	if (curTime.compareTo(time) > 0) {
	    return true;
	}
	return false;
    }

    /**
     * Compares the raw millisecond timestamp, so the result does not depend on the host's time
     * zone, and the boundary instant itself counts as old.
     */
    public Boolean isOldAnchor() {
	if (beginSign == null) {
	    throw new ManagerException("SignInfo未被初始化~");
	}
	// 2015年2月4号零点（UTC+8）的毫秒时间戳
	if (this.getBeginSign() <= 1422979200000l)
	    return true;
	else
	    return false;
    }

    /**
     * 
     * @param protectTime
     * @return 剩余天数
     */
    public Long overplusTime(Long protectTime) {
	// 到期时间
	Date expireDate = DateUtil.addDay(beginSign.longValue(), Integer.parseInt("" + protectTime));
	// 当前时间
	Date curTime = new Date();
	// 天数
	return DateUtil.getDistanceDay(expireDate.getTime(), curTime.getTime()) > 0 ? DateUtil.getDistanceDay(expireDate.getTime(),
		curTime.getTime()) : 0;
    }

	public void setId(Long id) {
		this.id = id;
	}

	public void setSign_review_id(Long sign_review_id) {
		this.sign_review_id = sign_review_id;
	}

	public void setAnchor_qiqiId(Long anchor_qiqiId) {
		this.anchor_qiqiId = anchor_qiqiId;
	}

	public void setRoom_id(Long room_id) {
		this.room_id = room_id;
	}

	public void setSign_share(Integer sign_share) {
		this.sign_share = sign_share;
	}

	public void setSign_length(Integer sign_length) {
		this.sign_length = sign_length;
	}

	public void setBeginSign(Long beginSign) {
		this.beginSign = beginSign;
	}

	public void setEndSign(Long endSign) {
		this.endSign = endSign;
	}

	public void setCreatTime(Long creatTime) {
		this.creatTime = creatTime;
	}

	public void setSign_state(Long sign_state) {
		this.sign_state = sign_state;
	}

	public Long getId() {
		return id;
	}

	public Long getSign_review_id() {
		return sign_review_id;
	}

	public Long getAnchor_qiqiId() {
		return anchor_qiqiId;
	}

	public Long getRoom_id() {
		return room_id;
	}

	public Integer getSign_share() {
		return sign_share;
	}

	public Integer getSign_length() {
		return sign_length;
	}

	public Long getBeginSign() {
		return beginSign;
	}
	public String getBeginSignToDate() {
		return DateUtil.longToDate(beginSign, "yyyy-MM-dd");
	}
	public Long getEndSign() {
		return endSign;
	}
	public String getEndSignToDate() {
		return DateUtil.longToDate(endSign,"yyyy-MM-dd");
	}

	public Long getCreatTime() {
		return creatTime;
	}

	public Long getSign_state() {
		return sign_state;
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
	@Override
	public String toString() {
	    StringBuilder str = new StringBuilder("signInfo[");
	    str.append("sign_review_id=").append(this.getSign_review_id())
	    .append(",anchor_qiqiId=").append(this.getAnchor_qiqiId())
	    .append(",room_id=").append(this.getRoom_id())
	    .append(",sign_share=").append(this.getSign_share())
	    .append(",sign_length=").append(this.getSign_length())
	    .append(",beginSign=").append(this.getBeginSign())
	    .append(",endSign=").append(this.getEndSign())
	    .append(",creatTime=").append(this.getCreatTime())
	    .append(",sign_state=").append(this.getSign_state());
	    return str.toString();
	}
	/**
	 * Returns false when the Redis key key_lock_owner_serverance holds its own name, or when the
	 * local clock reads the 1st of a month before 08:00; otherwise it returns true. For example,
	 * on the 1st at 07:59 the hour is 7 and the result is false, while at 08:00 it is true.
	 */
	public boolean getIsOwnerServerance() {
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		String value = redis.get("key_lock_owner_serverance");
		if (StringUtil.isNotEmpty(value)&&value.equals("key_lock_owner_serverance")) {
			//服务器维护中
			return false;
		}else{
			//正常
			//每月1号8点之前返回false
			Date now=new Date();
			int day=Integer.valueOf(DateUtil.dateToString(now, "dd"));
			if(day==1){
				String nowStr= DateUtil.dateToString(now, "HH");
				int hour=Integer.valueOf(nowStr);
				// HH runs from 00 to 23, so this test comes down to hour < 8.
				if(hour>=0&&hour<8){
					return false;
				}
			}
			
			return true;
		}
	}
	/**
	 * Same rules as getIsOwnerServerance, but read from its own key key_lock_anchor_serverance, so
	 * each method looks only at its own flag.
	 */
	public boolean getIsAnchorServerance() {
		JedisUtil.RedisClient redis = new JedisUtil.RedisClient();
		String value = redis.get("key_lock_anchor_serverance");
		if (StringUtil.isNotEmpty(value)&&value.equals("key_lock_anchor_serverance")) {
			//服务器维护中
			return false;
		}else{
			//正常
			//每月1号8点之前返回false
			Date now=new Date();
			int day=Integer.valueOf(DateUtil.dateToString(now, "dd"));
			if(day==1){
				String nowStr= DateUtil.dateToString(now, "HH");
				int hour=Integer.valueOf(nowStr);
				if(hour>=0&&hour<8){
					return false;
				}
			}
			
			return true;
		}
	}
	/**
	 * 签约信息描述
	 * @param dic 签约状态字典
	 * @return 描述文本
	 */
	public String getDetail(SysDict dic) {
		 // dic must not be null, since its name is read; the share is printed with a percent sign
		 // and the length with a month unit.
		 StringBuilder detail = new StringBuilder();
		 detail.append("签约开始时间：[")
		 		.append(this.getBeginSignToDate()).append("]")
		 		.append("，签约结束时间：[")
		 		.append(this.getEndSignToDate()).append("]")
		 		.append("，\r\n签约时长：\t[")
		 		.append(this.sign_length).append("]个月")
		 		.append("，分成比例：[")
		 		.append(this.sign_share).append("%]")
		 		.append("，签约状态：[")
		 		.append(dic.getDictName()).append("]");
		return detail.toString();
	}
	/**
	 * Same text as the one-argument getDetail with the remark appended in brackets; a null remark
	 * is printed as null by StringBuilder.
	 */
	public String getDetail(SysDict dic,String remark) {
		 StringBuilder detail = new StringBuilder();
		 detail.append("签约开始时间：[")
		 .append(this.getBeginSignToDate()).append("]")
		 .append("，签约结束时间：[")
		 .append(this.getEndSignToDate()).append("]")
		 .append("，\r\n签约时长：\t[")
		 .append(this.sign_length).append("]个月")
		 .append("，分成比例：[")
		 .append(this.sign_share).append("%]")
		 .append("，签约状态：[")
		 .append(dic.getDictName()).append("]")
		 .append("，备注：[")
		 .append(remark).append("]");
		 return detail.toString();
	}
	
    
}
