/*
 * Holds one compensation bill row: the order, anchor and owner it belongs to, a termination time,
 * examine and deduct status codes, and the fee amounts. Every fee is stored as set, and nothing in
 * this class derives totalFee from the other fees. getIsShow and getTerminationTimeStr are the
 * only computed reads: the first decides what to display and the second formats the date.
 */
package com.eldanex.backstage.model;

import com.eldanex.backstage.util.DateUtil;

import java.io.Serializable;

public class CompensationBill implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Long id;
	private Long orderId;
	private Long anchorId;
	private Long ownerId;
	private Long terminateTime;	    			//终止日期
	private Long examineStatus;					//审核状态
	private Long deductStatus;					//扣费状态
	private Double damageFee;					//违约金金额
	private Double compentionFee;				//赔偿金额
	private Double totalFee;					//合计金额
	/**
	 * Cap for the compensation amount. It is kept as a plain value and is not applied to
	 * compentionFee anywhere in this class.
	 */
	private Double maxFee;						//赔偿金封顶额度
	
	public void onCreated(){
		
	}
	
	public void setDeductAttributes(){
	}
	
	/**
	 * 扣费相关属性是否显示
	 * @return
	 */
	public Boolean getIsShow(){
		// True only for examine status 11630 or 11640. examineStatus is unboxed by intValue, so a
		// null status throws NullPointerException.
		if(examineStatus.intValue()==11630||examineStatus.intValue()==11640){
			return true;
		}
		return false;
	}
	/**
	 * 终止日期字符串
	 * @return
	 */
	public String getTerminationTimeStr(){
		// Formats the termination time through DateUtil with the yyyy-MM-dd HH:mm:ss pattern.
		return DateUtil.longToDate(terminateTime, "yyyy-MM-dd HH:mm:ss");
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public Long getAnchorId() {
		return anchorId;
	}
	public void setAnchorId(Long anchorId) {
		this.anchorId = anchorId;
	}
	public Long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}
	public Long getTerminateTime() {
		return terminateTime;
	}
	public void setTerminateTime(Long terminateTime) {
		this.terminateTime = terminateTime;
	}
	public Long getExamineStatus() {
		return examineStatus;
	}
	public void setExamineStatus(Long examineStatus) {
		this.examineStatus = examineStatus;
	}
	public Long getDeductStatus() {
		return deductStatus;
	}
	public void setDeductStatus(Long deductStatus) {
		this.deductStatus = deductStatus;
	}
	public Double getDamageFee() {
		return damageFee;
	}
	public void setDamageFee(Double damageFee) {
		this.damageFee = damageFee;
	}
	public Double getCompentionFee() {
		return compentionFee;
	}
	public void setCompentionFee(Double compentionFee) {
		this.compentionFee = compentionFee;
	}
	public Double getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}
	public Double getMaxFee() {
		return maxFee;
	}
	public void setMaxFee(Double maxFee) {
		this.maxFee = maxFee;
	}	
}
