/*
 * Holds a verification-code record that extends BaseEntity<VerifiyCode>, with an int code, a key,
 * a register_tocken field and a session string. All accessors plainly read and write fields, with
 * no null handling.
 */
package com.torritor.mixture.entity;

public class VerifiyCode extends BaseEntity<VerifiyCode> {
	
	private int code;
	private String key;
	private String register_tocken;
	private String session;
	
	
	public int getCode() {
		return code;
	}
	public String getKey() {
		return key;
	}
	
	
	public String getRegister_tocken() {
		return register_tocken;
	}
	public String getSession() {
		return session;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setKey(String key) {
		this.key = key;
	}
	

	public void setRegister_tocken(String register_tocken) {
		this.register_tocken = register_tocken;
	}
	public void setSession(String session) {
		this.session = session;
	}

	
}
