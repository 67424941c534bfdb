/*
 * Gives subclass actions a Paging made as (20, 1) and the paged result list.
 */
package com.eldanex.backstage.paging;

import com.eldanex.backstage.BaseAction;

import java.util.List;

public class PagingAction<E> extends BaseAction{
	// 系统分页参数
	public Paging paging = new Paging(20, 1);
	// 分页后的数据
	public List<E> pageObj;
}
