/*
 * Holds the signed-in user's data: user, company, role and system identifiers, names, language and
 * number-format settings, two session identifiers and two integer admin flags. Every member is a
 * plain getter or setter with no checks. Unset string fields therefore read back as null, unlike
 * CountryInfo, whose getters return an empty string.
 */
package com.torritor.mixture.entity;

public class LoginUser {
	
	private String company_id;
	private String digital_format;
	/**
	 * This int flag is 0 until set, and the class gives no meaning to any value.
	 */
	private int is_admin;
	private String lang_set;
	private String real_name;
	private String role_id;
	private String role_type;
	/**
	 * The two session identifiers sit side by side; nothing here links them or keeps them in step,
	 * so each must be set on its own.
	 */
	private String session_id;
	/**
	 * Like is_admin, this is an int that defaults to 0 and has no range check.
	 */
	private int super_admin;
	private String sys_id;
	private String user_id;
	private String user_name;
	private String user_type;
	private String var_session_id;
	
	
	public String getCompany_id() {
		return company_id;
	}
	public String getDigital_format() {
		return digital_format;
	}
	/**
	 * Returns the stored int as is, which is 0 if the setter was never called.
	 */
	public int getIs_admin() {
		return is_admin;
	}
	public String getLang_set() {
		return lang_set;
	}
	public String getReal_name() {
		return real_name;
	}
	public String getRole_id() {
		return role_id;
	}
	public String getRole_type() {
		return role_type;
	}
	public String getSession_id() {
		return session_id;
	}
	public int getSuper_admin() {
		return super_admin;
	}
	public String getSys_id() {
		return sys_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_type() {
		return user_type;
	}
	public String getVar_session_id() {
		return var_session_id;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setDigital_format(String digital_format) {
		this.digital_format = digital_format;
	}
	public void setIs_admin(int is_admin) {
		this.is_admin = is_admin;
	}
	public void setLang_set(String lang_set) {
		this.lang_set = lang_set;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}
	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public void setSuper_admin(int super_admin) {
		this.super_admin = super_admin;
	}
	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public void setVar_session_id(String var_session_id) {
		this.var_session_id = var_session_id;
	}


	

	
	
}
