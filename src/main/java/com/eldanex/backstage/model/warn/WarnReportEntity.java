package com.eldanex.backstage.model.warn;

import com.eldanex.backstage.exception.ManagerException;

import org.apache.commons.lang3.StringUtils;

public class WarnReportEntity {

	private Integer id;
	
	private Integer type;
	
	private String address;
	
	public WarnReportEntity(){
		super();
	}
	
	public WarnReportEntity(WarnReportVO warnReportVO){
		super();
		
		setAttrbutes(warnReportVO);
	}
	
	public void onUpdated(WarnReportVO warnReportVO){
		setAttrbutes(warnReportVO);
	}
	
	/**
	 * Validation runs before any assignment, so a rejected VO leaves type and address unchanged.
	 * id is never taken from the VO, and type is not checked.
	 */
	public void setAttrbutes(WarnReportVO warnReportVO){
		if(StringUtils.isEmpty(warnReportVO.getAddress())){
			throw new ManagerException("请添加报警地址！");
		}else if(warnReportVO.getAddress().length() > 50){
			throw new ManagerException("报警地址过长且不能超过50！");
		}
		
		this.type = warnReportVO.getType();
		this.address = warnReportVO.getAddress();
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
}
