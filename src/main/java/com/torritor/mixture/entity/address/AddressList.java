/*
 * Holds a paged address-list reply. Status, info and request_id describe the reply; nowPage,
 * order, sort, sortType and pageInfo describe paging and ordering. The addresses sit one level
 * down, inside an AddressObject. Reading them takes getList().getList(), and either step can
 * return null, because no getter supplies a default.
 */
package com.torritor.mixture.entity.address;

import com.torritor.mixture.entity.PageInfo;

import java.util.List;

public class AddressList {
	
	private String info;
	private AddressObject list;
	private int nowPage;
	private String order;
	private PageInfo pageInfo;
	private int request_id;
	private int sort;
	private String sortType;
	private int status;
	
	
	public String getInfo() {
		return info;
	}
	public AddressObject getList() {
		return list;
	}
	public int getNowPage() {
		return nowPage;
	}
	public String getOrder() {
		return order;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public int getRequest_id() {
		return request_id;
	}
	public int getSort() {
		return sort;
	}
	public String getSortType() {
		return sortType;
	}
	public int getStatus() {
		return status;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setList(AddressObject list) {
		this.list = list;
	}
	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	public void setRequest_id(int request_id) {
		this.request_id = request_id;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing AddressList to be
	 * created; it holds only the AddressInfo list.
	 */
	public class AddressObject{
		
		private List<AddressInfo> list;

		public List<AddressInfo> getList() {
			return list;
		}

		public void setList(List<AddressInfo> list) {
			this.list = list;
		}
		
	}
	
	
}
