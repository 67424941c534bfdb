/*
 * Paging request and result holder. The caller fixes the page size and the 1-based page index, and
 * total and the sort settings are filled in later.
 */
package com.eldanex.backstage.paging;

/**
 * 分页参数：每页条数、当前页（从1开始）、总条数与排序
 */
public class Paging {
	private int pageSize;
	private int pageIndex;
	private long total;
	// 排序字段
	private String orderByName;
	// 排序方向 asc/desc
	private String orderByNo;

	/**
	 * Example: Paging(20, 3) asks for the third page of 20 rows. total starts at 0, and both sort
	 * fields start null until set.
	 */
	public Paging(int pageSize, int pageIndex) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	/**
	 * There is no setter for pageSize, so it stays as given to the constructor.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public String getOrderByName() {
		return orderByName;
	}

	public void setOrderByName(String orderByName) {
		this.orderByName = orderByName;
	}

	public String getOrderByNo() {
		return orderByNo;
	}

	public void setOrderByNo(String orderByNo) {
		this.orderByNo = orderByNo;
	}
}
