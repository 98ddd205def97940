/*
 * Holds one country record: a name, an identifier, an info text, an integer status and two
 * transport-method strings, one for Italy and one for other countries. Each string getter returns
 * an empty string in place of an unset (null) field, so callers can concatenate or compare without
 * null checks. Setters store values as given, null included.
 */
package com.torritor.mixture.entity;

public class CountryInfo {

	private String country;
	private String country_id;
	private String info;
	private int status;
	private String transport_method_italy;
	private String transport_method_not_italy;



	public String getCountry() {

		// Because null becomes "", callers can't tell a country with no name from one whose name
		// was set to "".
		if(country == null){
			return "";
		}
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountry_id() {

		if(country_id == null){
			return "";
		}
		return country_id;
	}
	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}
	public String getInfo() {

		if(info == null){
			return "";
		}
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTransport_method_italy() {

		if(transport_method_italy == null){
			return "";
		}
		return transport_method_italy;
	}
	public void setTransport_method_italy(String transport_method_italy) {
		this.transport_method_italy = transport_method_italy;
	}
	/**
	 * Applies the same null-to-empty rule as the Italy getter; nothing in this class chooses
	 * between the two methods.
	 */
	public String getTransport_method_not_italy() {

		if(transport_method_not_italy == null){
			return "";
		}
		return transport_method_not_italy;
	}
	public void setTransport_method_not_italy(String transport_method_not_italy) {
		this.transport_method_not_italy = transport_method_not_italy;
	}



}
