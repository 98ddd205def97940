/*
 * Wraps a single AddressInfo in rs, with info text, request_id and status beside it. rs stays null
 * until set, so callers must check it before reading the address.
 */
package com.torritor.mixture.entity.address;

public class AddressEdit {
	
	private String info;
	private int request_id;
	private AddressInfo rs;
	private int status;
	
	
	public String getInfo() {
		return info;
	}
	public int getRequest_id() {
		return request_id;
	}
	public AddressInfo getRs() {
		return rs;
	}
	public int getStatus() {
		return status;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setRequest_id(int request_id) {
		this.request_id = request_id;
	}
	public void setRs(AddressInfo rs) {
		this.rs = rs;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
