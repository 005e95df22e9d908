/*
 * Holds the values of one login as nine String fields, all null until set. The getters return the
 * stored text unchanged, so timeout and EndTime are not parsed into times here.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

public class LoginData implements Serializable {

	/**
	 * open_id and token_id keep their underscores in the accessor names getOpen_id and
	 * getToken_id, unlike the capitalised fields below.
	 */
	private String open_id = null;
	private String token_id = null;
	private String timeout = null;
	private String Salesman = null;
	private String EndTime = null;
	private String UserCode = null;
	private String ClassCode = null;
	/**
	 * IsAdmin and Jurisdiction are text, not boolean or enum, so any check on them is a string
	 * comparison done by the caller, and null means never set.
	 */
	private String IsAdmin = null;
	private String Jurisdiction = null;

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public String getToken_id() {
		return token_id;
	}

	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getSalesman() {
		return Salesman;
	}

	public void setSalesman(String salesman) {
		Salesman = salesman;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getClassCode() {
		return ClassCode;
	}

	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}

	public String getIsAdmin() {
		return IsAdmin;
	}

	public void setIsAdmin(String isAdmin) {
		IsAdmin = isAdmin;
	}

	public String getJurisdiction() {
		return Jurisdiction;
	}

	public void setJurisdiction(String jurisdiction) {
		Jurisdiction = jurisdiction;
	}
}
