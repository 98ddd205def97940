/*
 * Holds a shop configuration reply: a FixedConfig object plus id, info text, request_id and
 * status. Getters return fields as stored, so unset references read as null and unset ints as 0.
 * The FixedConfig is returned as the same object, so changes to it through the getter affect this
 * instance.
 */
package com.torritor.mixture.entity;

import com.torritor.mixture.entity.language.FixedConfig;

public class ShopConfig {
	
	private FixedConfig fixed_config;
	private String id;
	private String info;
	private int request_id;
	private int status;



	public FixedConfig getFixed_config() {
		return fixed_config;
	}
	public void setFixed_config(FixedConfig fixed_config) {
		this.fixed_config = fixed_config;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public int getRequest_id() {
		return request_id;
	}
	public void setRequest_id(int request_id) {
		this.request_id = request_id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	


}
