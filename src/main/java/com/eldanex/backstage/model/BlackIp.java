/*
 * Carries one blocked-IP entry for a room: the IP as text and as a number, the creation and end
 * times, the operating admin, a detail note and a paging offset. A caller fills roomId, ipStr,
 * timeout and detail from a request and must then call OnCreated. OnCreated derives ip,
 * createTime, endTime, optUserId and len from those fields. The formatted getters turn the stored
 * times back into text with the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.common.CInterfaceCommon;
import com.eldanex.backstage.paging.Paging;
import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * description:黑名单(ip/房主id/用户id)屏蔽
 */
public class BlackIp implements Serializable {

    private static final long serialVersionUID = 302004074669414352L;

    private long id; //主键id
    private long roomId; //房间id
    private long ip; //ip
    private String ipStr; //ip string
    private long createTime; //创建时间
    private long endTime; //结束时间
    private long optUserId; //管理员id
    private String detail; //详情
    private int lastIndex; //截止detail长度
    private int len; //详细长度
    /**
     * Block length in hours, passed to DateUtil.addHour by OnCreated. It has to be set before that
     * call because endTime is derived from it.
     */
    private int timeout;   //需要屏蔽的时间，单位小时

    /**
     * 字段初使化
     *
     * @param opId
     */
    public void OnCreated(Long opId) {
        // Both times come from this single Date, so endTime is computed from exactly the stored
        // createTime. opId is unboxed into a long, so a null opId throws NullPointerException.
        Date now = new Date();
        setOptUserId(opId);
        //创建时间
        setCreateTime(now.getTime());
        //结束时间
        setEndTime(DateUtil.addHour(now, timeout).getTime());
        //ip
        setIp(CInterfaceCommon.ipStrToLong(ipStr));
        //详情
        setLen((detail != null) ? detail.length() : 0);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getIp() {
        return ip;
    }

    public void setIp(long ip) {
        this.ip = ip;
    }

    public void setIpStr(String ipStr) {
        this.ipStr = ipStr;
    }

    public long getCreateTime() {
        return createTime;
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
     * Turns a 1-based page number into a row offset with eight rows per page: page 1 gives 0 and
     * page 3 gives 16.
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

    /**
     * 创建时间-- 格式化输出
     *
     * @return
     */
    public String getCreateTimeStr() {
        return DateUtil.longToDate(createTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 结束时间-- 格式化输出
     *
     * @return
     */
    public String getEndTimeStr() {
        return DateUtil.longToDate(endTime, "yyyy-MM-dd HH:mm:ss");
    }
    /**
	 * ip-- 格式化输出
	 * @return
	 */
	public String getIpStr(){
		// Returns the text as last set, not a value derived from ip, so it stays null on records
		// whose ipStr was never set.
		return ipStr;		
	}

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
