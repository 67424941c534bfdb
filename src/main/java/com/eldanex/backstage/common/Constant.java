package com.eldanex.backstage.common;

/**
 * 公共常量
 */
public class Constant {

	/** 监控：添加房间管理失败（获取管理列表为 2256 失败 / 2257 成功） */
	public static final int REPORT_ATTR_ADDMANAGERUSER_FAILE = 2258;
	/** 监控：添加房间管理成功 */
	public static final int REPORT_ATTR_ADDMANAGERUSER_SUCC = 2259;
	/** 监控：删除房间管理失败 */
	public static final int REPORT_ATTR_DELETEMANAGERUSER_FAILE = 2260;
	/** 监控：删除房间管理成功 */
	public static final int REPORT_ATTR_DELETEMANAGERUSER_SUCC = 2261;
}
