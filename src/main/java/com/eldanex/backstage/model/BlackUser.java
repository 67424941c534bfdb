/*
 * Models one blacklist entry that blocks by user ID, IP or MAC address, and converts between the
 * form's type and duration choices and the stored columns. The form sets typeKey, typeValue and
 * timeKey, and setAttributes then fills userId, ip, mac, createTime, endTime and optUserId from
 * them. Stored rows mark the unused kinds with sentinel values. getTypeKey and getTypeValue read
 * those sentinels back to rebuild what the form shows.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.common.CInterfaceCommon;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description:黑名单(ip/房主id/用户id)屏蔽
 */
public class BlackUser implements Serializable{

	/**
	 * 屏蔽用户类型，对应的描述
	 */
	public static Map<String,String> BLACK_USER_TYPE = new LinkedHashMap<String, String>();

	/**
	 * 屏蔽持续时长，对应的描述
	 */
	public static Map<Integer,String> BLACK_USER_TIME = new LinkedHashMap<Integer, String>();
	private static final String ID = "id";
	private static final String IP = "ip";
	private static final String MAC = "mac";
	private static final String HOUR = "小时";
	private static final String DAY = "天";
	private static final String FOREVER = "永久";
	/**
	 * Sentinels written into the columns a block does not use. getTypeKey and getTypeValue compare
	 * against them, together with a userId of 1, to tell which kind a row holds.
	 */
	private static final String IP_DEFAULT = "0.0.0.0";
	private static final String MAC_DEFAULT = "00000000";
	private static final long serialVersionUID = 7905673798984106705L;

    static{
    	BLACK_USER_TYPE.put(ID,"用户ID");
    	BLACK_USER_TYPE.put(IP,"IP");
    	BLACK_USER_TYPE.put(MAC,"MAC地址");
    	
    	BLACK_USER_TIME.put(1,"1小时");
    	BLACK_USER_TIME.put(3,"3小时");
    	BLACK_USER_TIME.put(12,"12小时");
    	BLACK_USER_TIME.put(24, "24小时");
    	BLACK_USER_TIME.put(72, "72小时");
    	// Each key is the amount handed to a DateUtil add method, and the label text decides the
    	// unit: 7, 15 and 30 are days, while 1 to 72 are hours.
    	BLACK_USER_TIME.put(7, "7天");
    	BLACK_USER_TIME.put(15, "15天");
    	BLACK_USER_TIME.put(30, "30天");
    	BLACK_USER_TIME.put(9999, "永久");
    	// Key 0 with label 0 marks a removal. isDelBlackUser checks for it, and setTimesAttributes
    	// writes an endTime of 0 for it.
    	BLACK_USER_TIME.put(0, "0");
    }
    
    /**
     * typeKey, typeValue and timeKey must already be set, since both helpers read them. The
     * admin's id becomes optUserId.
     */
    public void setAttributes(AdminUser adminUser){
    	setTypeAttributes();
    	setTimesAttributes();
    	setOptUserId(adminUser.getId());
    }
    
	public void initAttributes(){
		//页面请求初始化字段
		timeKey = 1;
		roomId = 0;
    }
    
    //根据用户类型设置黑名单自身字段（用户ID，IP，MAC地址）
	private void setTypeAttributes(){
		// The three checks are independent ifs, so a typeKey matching none leaves userId, ip and
		// mac untouched. A matching key needs a non-null typeValue, and for ID the value must
		// parse as a long or Long.valueOf throws NumberFormatException.
		if(ID.equals(typeKey)){
			setUserId(Long.valueOf(typeValue.trim()));
			setIp(CInterfaceCommon.ipStrToLong(IP_DEFAULT));
			setMac(MAC_DEFAULT);
		}
		if(IP.equals(typeKey)){
			setUserId(1);
			setIp(CInterfaceCommon.ipStrToLong(typeValue.trim()));
			setMac(MAC_DEFAULT);
		}
		if(MAC.equals(typeKey)){
			setUserId(1);
			setIp(CInterfaceCommon.ipStrToLong(IP_DEFAULT));
			setMac(typeValue.trim());
		}
    }
	public Boolean isDelBlackUser(){
		// True only for timeKey 0. A timeKey that is not a key of BLACK_USER_TIME makes get return
		// null, and the call then throws NullPointerException; the same holds in
		// setTimesAttributes.
		if(BLACK_USER_TIME.get(timeKey).equals("0")){
			return true;
		}
		return false;
	}
	
	//根据屏蔽时长设置创建时间和结束时间
	private void setTimesAttributes(){ 
		Date createTime = new Date();
		//创建时间
        setCreateTime(createTime.getTime());
		//结束时间
		if(BLACK_USER_TIME.get(timeKey).contains(HOUR)){
			// The unit is chosen from the label: 72 maps to 72小时 and goes to addHour, 15 maps to
			// 15天 and goes to addDay, and 9999 maps to 永久 and goes to addYear with 9999.
			setEndTime(DateUtil.addHour(createTime, timeKey).getTime());
		}
		if(BLACK_USER_TIME.get(timeKey).contains(DAY)){
			System.out.println(this.createTime+"---create--");
			setEndTime(DateUtil.addDay(createTime, timeKey).getTime());
			System.out.println(endTime+"---end--");
		}
		if(BLACK_USER_TIME.get(timeKey).contains(FOREVER)){
			setEndTime(DateUtil.addYear(createTime, timeKey).getTime());
		}
		if(BLACK_USER_TIME.get(timeKey).equals("0")){
			setEndTime(0L);
		}
		
	}
	
	
    private long roomId;
    private long userId;
    private long ip;
    private String ipStr;
	private String mac; //mac地址
    private long createTime; //创建时间
    private long endTime; //结束时间
    private long optUserId; //管理员id
    private String detail; //备注
    private int lastIndex; //页码跳转
    private int len; //详细长度
    
    //页面请求字段
    private String typeKey;//用户类型
    private String typeValue;//用户类型值
    private int timeKey;//屏蔽时长
    private String timeValue;//屏蔽时长
    
    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getIp() {
        return ip;
    }

    public void setIp(long ip) {
        this.ip = ip;
    }
    

    public String getIpStr() {
		// Recomputes the text from the numeric ip on every read and overwrites the field, so a
		// value given to setIpStr is replaced once this getter runs.
		this.ipStr = CInterfaceCommon.longToIP(ip);
		return ipStr;
	}

	public void setIpStr(String ipStr) {
		this.ipStr = ipStr;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public long getCreateTime() {
        return createTime;
    }
    
    /**
	 * 创建时间-- 格式化输出
	 * @return
	 */
	public String getCreateTimeValue(){
		return DateUtil.longToDate(createTime, "yyyy-MM-dd HH:mm:ss");
	}

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOptUserId() {
        return optUserId;
    }

    public void setOptUserId(long optUserId) {
        this.optUserId = optUserId;
    }

    public String getDetail() {
        return detail;
    }

    public String toUtf8(){
        StringBuffer sb = new StringBuffer();
        System.out.println("\""+this.detail+"\"" + " 的utf8编码：");
        for (int i = 0; i < this.detail.length(); i++) {
            sb.append("\\u"+ Integer.toString(this.detail.charAt(i), 16)); 
        }
        System.out.println(sb);
        return sb.toString();
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }


    /**
     * Eight rows per page: page 1 gives offset 0 and page 4 gives 24.
     */
    public void setLastIndex(Paging paging) {
        this.lastIndex = (paging.getPageIndex() == 1) ? 0 : ((paging.getPageIndex() - 1) * 8);
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

	public String getTypeKey() {
		// The checks run in order and a later match overwrites an earlier one. A row with userId
		// 1, the default IP and the default MAC therefore ends up as MAC. A row matching none
		// returns whatever typeKey was last set.
		if(CInterfaceCommon.ipStrToLong(IP_DEFAULT) == ip && MAC_DEFAULT.equals(mac)){
			this.typeKey = ID;
		}
		if(1L == userId && MAC_DEFAULT.equals(mac)){
			this.typeKey = IP;
		}
		if(1L == userId && CInterfaceCommon.ipStrToLong(IP_DEFAULT) == ip){
			this.typeKey = MAC;
		}
		return typeKey;
	}

	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}

	public String getTypeValue() {
		// Uses the same tests and override order as getTypeKey. It turns the chosen column back
		// into text: userId as a decimal string, ip through longToIP, or mac as stored.
		if(CInterfaceCommon.ipStrToLong(IP_DEFAULT) == ip && MAC_DEFAULT.equals(mac)){
			typeValue = String.valueOf(userId);
		}
		if(1L == userId && MAC_DEFAULT.equals(mac)){
			typeValue = CInterfaceCommon.longToIP(ip);
		}
		if(1L == userId && CInterfaceCommon.ipStrToLong(IP_DEFAULT) == ip){
			typeValue = mac;
		}
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public int getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(int timeKey) {
		this.timeKey = timeKey;
	}
	public String getTimeValue() {
		// Derived on every read from createTime and endTime by DateUtil.getDistanceHour, replacing
		// any value given to setTimeValue.
		timeValue = DateUtil.getDistanceHour(createTime,endTime);
		return timeValue;
	}

	public void setTimeValue(String timeValue) {
		this.timeValue = timeValue;
	}
	
}
