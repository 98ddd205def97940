/*
 * Describes one stored picture: its file URL, md5, caption name (cpation_name), upload date, sort
 * value and tocken. It also holds the relation_id, relation_type and target_id that link it to
 * another record. Every getter returns an empty string in place of a null field, so reads never
 * yield null. Setters keep whatever is passed.
 */
package com.torritor.mixture.entity.info;

public class HomeInfoFirstPic {
	
	private String cpation_name;
	private String file_url;
	private String id;
	private String md5;
	private String relation_id;
	private String relation_type;
	/**
	 * sort is a String, so any ordering by it compares text: "10" comes before "9".
	 */
	private String sort;
	private String target_id;
	private String tocken;
	private String upload_date;

	public String getCpation_name() {

		if(cpation_name == null){
			return "";
		}
		return cpation_name;
	}

	public void setCpation_name(String cpation_name) {
		this.cpation_name = cpation_name;
	}

	public String getFile_url() {

		if(file_url == null){
			return "";
		}
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public String getId() {
		if(id == null){
			return "";
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * An unset md5 reads as "", so an empty result can't tell a missing checksum from one set to
	 * an empty string.
	 */
	public String getMd5() {
		if(md5 == null){
			return "";
		}
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getRelation_id() {

		if(relation_id == null){
			return "";
		}
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getRelation_type() {
		if(relation_type == null){
			return "";
		}
		return relation_type;
	}

	public void setRelation_type(String relation_type) {
		this.relation_type = relation_type;
	}

	public String getSort() {

		if(sort == null){
			return "";
		}
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTarget_id() {
		if(target_id == null){
			return "";
		}
		return target_id;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public String getTocken() {
		if(tocken == null){
			return "";
		}
		return tocken;
	}

	public void setTocken(String tocken) {
		this.tocken = tocken;
	}

	public String getUpload_date() {
		if(upload_date == null){
			return "";
		}
		return upload_date;
	}

	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}

}
